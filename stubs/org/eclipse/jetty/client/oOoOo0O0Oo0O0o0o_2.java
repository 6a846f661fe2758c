// Stand-in for the old Jetty HTTP client's exchange: its listener and its status.
package org.eclipse.jetty.client;

public class oOoOo0O0Oo0O0o0o_2 {
    public int status;
    private oOoOoOo0oO0oO0o0_2 listener;

    public oOoOoOo0oO0oO0o0_2 getEventListener() {
        return listener;
    }

    public void setEventListener(oOoOoOo0oO0oO0o0_2 listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
