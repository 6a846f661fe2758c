package cast;

/**
 * Mutable holder that pairs a CastController with a CastMedia.
 */
public class CastScreen {
    public CastController controller;
    public CastMedia media;
}
