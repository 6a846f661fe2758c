package common;

/**
 * Concrete parser base with no members, extended by FilteringPlaylistParser.
 */
public class LoadableParser {
}
