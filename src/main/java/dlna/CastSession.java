package dlna;

/**
 * Holds one mutable finished flag for a cast session.
 */
public class CastSession {
    public boolean finished;
}
