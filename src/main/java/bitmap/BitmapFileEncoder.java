/*
 * Writes a pooled bitmap to a file as PNG and reports whether that worked.
 */
package bitmap;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import load.LoadOptions;

public class BitmapFileEncoder {
    public boolean encode(PooledBitmapResource resource, File file, LoadOptions options) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Returns the success flag from compress; PNG is lossless, so the quality of 100 has
            // no effect. An IOException from opening or closing the file gives false.
            return resource.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
