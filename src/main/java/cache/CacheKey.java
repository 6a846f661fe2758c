package cache;

/**
 * Empty key type that DiskStore uses to look up directories and writers.
 */
public class CacheKey {
}
