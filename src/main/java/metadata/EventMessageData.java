package metadata;

/**
 * Mutable fields of one event message: scheme, value, duration, id and payload.
 */
public class EventMessageData {
    public String schemeIdUri;
    public String value;
    public long durationMs;
    public long id;
    public byte[] messageData;
}
