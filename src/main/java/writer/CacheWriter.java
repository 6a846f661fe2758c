package writer;

/**
 * Empty writer type passed to DiskStore.onBarcodeListLoaded.
 */
public class CacheWriter {
}
