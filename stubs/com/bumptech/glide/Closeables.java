// Stand-in for the image loader's quiet close helper.
package com.bumptech.glide;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }
}
