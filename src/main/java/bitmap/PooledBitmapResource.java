/*
 * Immutable pairing of a Bitmap with the BitmapRecycler that can take it back.
 */
package bitmap;

import android.graphics.Bitmap;

import pool.BitmapRecycler;

public class PooledBitmapResource {
    public final Bitmap bitmap;
    public final BitmapRecycler recycler;

    public PooledBitmapResource(Bitmap bitmap, BitmapRecycler recycler) {
        this.bitmap = bitmap;
        this.recycler = recycler;
    }
}
