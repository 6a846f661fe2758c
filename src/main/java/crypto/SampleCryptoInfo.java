package crypto;

import android.media.MediaCodec;

/**
 * Owns one platform MediaCodec.CryptoInfo, created with the object and never replaced.
 */
public class SampleCryptoInfo {
    public final MediaCodec.CryptoInfo platformCryptoInfo = new MediaCodec.CryptoInfo();
}
