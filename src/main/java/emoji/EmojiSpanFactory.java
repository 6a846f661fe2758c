package emoji;

/**
 * Empty class with no members or behaviour.
 */
public class EmojiSpanFactory {
}
