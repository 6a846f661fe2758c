package diskcache;

import java.io.File;

import cache.CacheKey;
import writer.CacheWriter;

/**
 * Disk cache access keyed by CacheKey: a directory lookup and a writer callback.
 */
public interface DiskStore {
    File getCacheDir(CacheKey key);

    void onBarcodeListLoaded(CacheKey key, CacheWriter writer);
}
