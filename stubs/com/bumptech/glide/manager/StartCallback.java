// Stand-in for the image loader's start callback.
package com.bumptech.glide.manager;

public interface StartCallback {
    void onStart();
}
