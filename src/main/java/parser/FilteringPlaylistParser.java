/*
 * LoadableParser that holds another parser, a list of stream keys and an int kind, all fixed at
 * construction; it overrides nothing, so it does no parsing of its own.
 */
package parser;

import java.util.List;

import common.LoadableParser;

public class FilteringPlaylistParser extends LoadableParser {
    public final LoadableParser parser;
    public final List streamKeys;
    public final int kind;

    public FilteringPlaylistParser(LoadableParser parser, List streamKeys, int kind) {
        this.parser = parser;
        this.streamKeys = streamKeys;
        this.kind = kind;
    }
}
