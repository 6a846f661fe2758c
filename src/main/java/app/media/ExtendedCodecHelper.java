/*
 * Subclass of CodecHelper that adds no members and overrides nothing.
 */
package app.media;

public class ExtendedCodecHelper extends CodecHelper {
}
