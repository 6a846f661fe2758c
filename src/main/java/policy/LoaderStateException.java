/*
 * IOException subclass with no message or extra fields.
 */
package policy;

import java.io.IOException;

public class LoaderStateException extends IOException {
}
