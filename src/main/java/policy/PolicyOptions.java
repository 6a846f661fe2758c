/*
 * Counts of locations and tracks, with how many of each are excluded, used to ask whether a
 * fallback type can be used.
 */
package policy;

public class PolicyOptions {
    public int numberOfLocations;
    public int numberOfExcludedLocations;
    public int numberOfTracks;
    public int numberOfExcludedTracks;

    /**
     * Type 1 is locations and type 2 is tracks. A type is available when more than one of its
     * kind is not excluded.
     */
    public boolean isAvailable(int type) {
        if (type == 1) {
            return numberOfLocations - numberOfExcludedLocations > 1;
        }
        // Example: 3 tracks with 2 excluded leaves 1, so type 2 is unavailable; any type other
        // than 1 or 2 gives false.
        return type == 2 && numberOfTracks - numberOfExcludedTracks > 1;
    }
}
