// Stand-in for the image loader's lifecycle listener.
package com.bumptech.glide.manager;

public interface OoOo0oO0o0o0oOo0 {
    void oOoOoOo0oO0oO0o0();
}
