/*
 * IOException that wraps the cause of a failed channel open.
 */
package datasource;

import java.io.IOException;

public class ChannelOpenException extends IOException {
    public ChannelOpenException(Throwable cause) {
        super(cause);
    }
}
