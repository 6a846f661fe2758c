/*
 * Callbacks fired during a decode, the last one handing over the bitmap and its recycler.
 */
package bitmap;

import android.graphics.Bitmap;

import pool.BitmapRecycler;

public interface DecodeListener {
    void onObtainBounds();

    void onDecodeComplete(Bitmap bitmap, BitmapRecycler pool);
}
