package load;

import java.io.File;

/**
 * Encoder contract: write data to a file, and report an encode strategy.
 */
public interface ResourceFileEncoder {
    boolean encode(Object data, File file, LoadOptions options);

    int getEncodeStrategy(LoadOptions options);
}
