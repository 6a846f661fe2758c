package parsing;

import java.io.IOException;

/**
 * IOException subclass with no message or extra fields.
 */
public class ParseError extends IOException {
}
