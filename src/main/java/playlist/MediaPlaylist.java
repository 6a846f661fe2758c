package playlist;

/**
 * Empty type passed to PlaylistParserFactory as the previous media playlist.
 */
public class MediaPlaylist {
}
