package scan;

/**
 * Empty result type passed to ScanCallback.onResult.
 */
public class ScanResult {
}
