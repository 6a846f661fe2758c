// Stand-in for the old Jetty HTTP client's exchange listener, which no registry here serves.
package org.eclipse.jetty.client;

import io.Buffer;
import io.ContentBuffer;

public interface oOoOoOo0oO0oO0o0_2 {
    void OoOo0oO0o0o0oOo0();

    void OoOoO0O0o0oOoO0O();

    void OoOoOo0O0o0oO0o0(ContentBuffer content);

    void oOo0oO0o0O0O0Oo0(Buffer first, Buffer second);

    void oOo0oOo0Oo0oO0Oo(Buffer first, int code, Buffer second);

    void oOoO0o0oOo0oO0Oo();

    void oOoOo0O0Oo0o0OoO(Throwable th);

    void oOoOoOo0O0O0oO0o();

    void oOoOoOo0oOo0o0oO(Exception exc);

    void oOoOoOoOoOoOoO0o();
}
