package pool;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects returned bitmaps in a list, appending under the instance's lock.
 */
public class BitmapRecycler {
    public final List<Bitmap> bitmaps = new ArrayList<>();

    public synchronized void put(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }
}
