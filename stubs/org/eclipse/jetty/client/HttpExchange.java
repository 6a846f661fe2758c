// Stand-in for the old Jetty HTTP client's exchange: its listener and its status.
package org.eclipse.jetty.client;

public class HttpExchange {
    public int status;
    private HttpEventListener listener;

    public HttpEventListener getEventListener() {
        return listener;
    }

    public void setEventListener(HttpEventListener listener) {
        this.listener = listener;
    }

    /**
     * Any value is stored here; Jetty's checks the state transition first.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
