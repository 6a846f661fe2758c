/*
 * Tracks the MediaCodec instances registered for loudness control and detaches each one from the
 * platform controller when it is removed.
 */
package audio;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;

public class CodecLoudnessHelper {
    public LoudnessCodecController platformController;
    public final HashSet<MediaCodec> mediaCodecs = new HashSet<>();

    public void removeMediaCodec(MediaCodec codec) {
        // The platform call is made only for a codec that was in the set, and is skipped while no
        // controller exists.
        if (mediaCodecs.remove(codec) && platformController != null) {
            platformController.removeMediaCodec(codec);
        }
    }
}
