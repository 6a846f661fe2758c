// Stand-in for the image loader's lifecycle, to which listeners are added and removed.
package com.bumptech.glide.manager;

public interface OoOoO0O0o0oOoO0O_2 {
    void oOoO0OoO0oOo0oOo(OoOo0oO0o0o0oOo0 listener);

    void OoOoO0o0oO0O0O0O(OoOo0oO0o0o0oOo0 listener);
}
