package cast;

/**
 * Immutable pair of a media URL and its display name, read through getters.
 */
public class CastMedia {
    private final String url;
    private final String name;

    public CastMedia(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
