// Stand-in for the image loader's start callback.
package com.bumptech.glide.manager;

public interface oOoOo0O0Oo0o0OoO_2 {
    void onStart();
}
