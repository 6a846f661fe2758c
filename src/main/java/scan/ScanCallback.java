package scan;

import java.util.List;

/**
 * Callbacks for a scan result and for candidate points found along the way.
 */
public interface ScanCallback {
    void onResult(ScanResult result);

    void onPossiblePoints(List list);
}
