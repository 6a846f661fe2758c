package mediautil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * FileOutputStream subclass whose constructor opens the file and throws FileNotFoundException when
 * it cannot.
 */
public class AtomicFileStream extends FileOutputStream {
    public AtomicFileStream(File file) throws FileNotFoundException {
        super(file);
    }
}
