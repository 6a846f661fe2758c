/*
 * IOException that carries an int reason, plus a mutable static default reason.
 */
package datasource;

import java.io.IOException;

public class SourceException extends IOException {
    public static int defaultReason = 2000;
    public final int reason;

    public SourceException(int reason) {
        this.reason = reason;
    }
}
