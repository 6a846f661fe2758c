package playlist;

import common.LoadableParser;

/**
 * Creates parsers, either on their own or for a media playlist given its multivariant playlist and
 * the previous one.
 */
public interface PlaylistParserFactory {
    LoadableParser createPlaylistParser();

    LoadableParser createPlaylistParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousMediaPlaylist);
}
