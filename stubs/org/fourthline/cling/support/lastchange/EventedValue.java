// Stand-in type for a UPnP evented value; no DLNA stack is here.
package org.fourthline.cling.support.lastchange;

public class EventedValue {
}
