package specs;

import datasource.SourceSpec;

/**
 * Builds a SourceSpec for a port.
 */
public final class SpecFactory {
    public static SourceSpec forPort(int port) {
        return new SourceSpec(port);
    }
}
