package playlist;

/**
 * Empty type passed to PlaylistParserFactory as the multivariant playlist.
 */
public class MultivariantPlaylist {
}
