// Stand-in for the image loader's quiet close helper.
package com.bumptech.glide;

import java.io.Closeable;
import java.io.IOException;

public final class oOoOoOo0O0O0oO0o_2 {
    public static void OoOo0oO0o0o0oOo0(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }
}
