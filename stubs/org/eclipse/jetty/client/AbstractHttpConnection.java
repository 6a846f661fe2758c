// Stand-in for the old Jetty HTTP client's connection: the parser that it reads responses with.
package org.eclipse.jetty.client;

import org.eclipse.jetty.http.HttpParser;

public class AbstractHttpConnection {
    public HttpParser _parser;
}
