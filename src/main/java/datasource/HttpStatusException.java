/*
 * IOException that carries an HTTP response code, which also appears in its message.
 */
package datasource;

import java.io.IOException;

public class HttpStatusException extends IOException {
    public final int responseCode;

    public HttpStatusException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
