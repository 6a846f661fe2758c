// Stand-in for media3's MediaCodecAdapter configuration.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import audio.CodecLoudnessHelper;

public class oOoO0OoO0oOo0oOo_2 {
    public CodecInfo codecInfo;
    public MediaFormat mediaFormat;
    public Surface surface;
    public MediaCrypto crypto;
    public CodecLoudnessHelper loudnessCodecController;
}
