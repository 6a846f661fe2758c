// Stand-in for the old Jetty HTTP client's exchange listener, which the served Jetty 7 client
// declares with other methods.
package org.eclipse.jetty.client;

import io.Buffer;
import io.ContentBuffer;

public interface HttpEventListener {
    void OoOo0oO0o0o0oOo0();

    void onResponseHeaderComplete();

    void onResponseContent(ContentBuffer content);

    void onResponseHeader(Buffer name, Buffer value);

    void onResponseStatus(Buffer version, int status, Buffer reason);

    void onResponseComplete();

    void oOoOo0O0Oo0o0OoO(Throwable th);

    void oOoOoOo0O0O0oO0o();

    void oOoOoOo0oOo0o0oO(Exception exc);

    void oOoOoOoOoOoOoO0o();
}
