// Stand-in for the image loader's monitor: while its flag is set, evictors record nothing.
package com.bumptech.glide.manager;

public class oOoO0Oo0OoOoOoOo_2 {
    public boolean oOo0oOo0Oo0oO0Oo;
}
