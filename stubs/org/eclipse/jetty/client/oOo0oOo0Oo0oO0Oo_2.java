// Stand-in for the old Jetty HTTP client's destination: the listener that it signals.
package org.eclipse.jetty.client;

public class oOo0oOo0Oo0oO0Oo_2 {
    public oOoOoOo0oO0oO0o0_2 OoOoOo0O0o0oO0o0;
}
