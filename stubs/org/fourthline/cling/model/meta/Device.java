// Stand-in type for a UPnP device; no DLNA stack is here.
package org.fourthline.cling.model.meta;

public class Device {
}
