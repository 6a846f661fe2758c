// Stand-in for media3's MediaCodecAdapter factory.
package androidx.media3.exoplayer.mediacodec;

import java.io.IOException;

public interface oOoOoO0oOoO0OoOo_2 {
    MediaCodecAdapter createAdapter(oOoO0OoO0oOo0oOo_2 configuration) throws IOException;
}
