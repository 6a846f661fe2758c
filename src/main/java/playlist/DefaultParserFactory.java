/*
 * PlaylistParserFactory whose two methods both return a new plain LoadableParser, whatever
 * playlists are passed in.
 */
package playlist;

import common.LoadableParser;

public class DefaultParserFactory implements PlaylistParserFactory {
    @Override
    public LoadableParser createPlaylistParser() {
        return new LoadableParser();
    }

    @Override
    public LoadableParser createPlaylistParser(MultivariantPlaylist multivariantPlaylist,
            MediaPlaylist previousMediaPlaylist) {
        return new LoadableParser();
    }
}
