// Stand-in for the image loader's monitor: while its flag is set, evictors record nothing.
package com.bumptech.glide.manager;

public class EvictionMonitor {
    public boolean paused;
}
