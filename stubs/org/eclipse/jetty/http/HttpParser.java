// Stand-in for the old Jetty HTTP parser: a connection resets it to read the next response. No
// response is parsed here, so there is no state to reset.
package org.eclipse.jetty.http;

public class HttpParser {
    public void reset() {
    }
}
