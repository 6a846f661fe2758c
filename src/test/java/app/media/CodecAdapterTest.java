/*
 * Robolectric tests for the media codec adapter factories and wrappers. A shadowed MediaCodec
 * registers named decoders that copy their input to their output, and each test builds a
 * Configuration for one of them. The tests then check what the synchronous and asynchronous
 * factories, the release path and the frame-rendered relay do. ReleaseCountingShadow replaces the
 * native release so releases can be counted, and configuredFlags records the flags passed to each
 * configure call. Because the counter is static, tests compare release counts before and after an
 * action rather than absolute values.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.CodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import app.media.codec.CodecWrapper;
import audio.CodecLoudnessHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CodecAdapterTest.ReleaseCountingShadow.class)
public class CodecAdapterTest {
    /** Counts the codecs that were released. */
    @Implements(MediaCodec.class)
    public static class ReleaseCountingShadow extends ShadowMediaCodec {
        /**
         * Static, so the count accumulates over every test in the run. Readers must take a
         * baseline first and compare the difference.
         */
        static int released;

        @Implementation
        protected void native_release() {
            released++;
        }
    }

    /**
     * Filled by onConfigured in configure order. A configure that fails adds nothing.
     */
    private final List<Integer> configuredFlags = new ArrayList<>();

    /**
     * Registers a decoder with 64-byte input and output buffers under name, then returns a
     * Configuration that points at it. detachedSurface sets the codec info flag that decides the
     * configure flags, and failConfigure makes configure throw.
     */
    private Configuration configuration(String name, boolean detachedSurface, boolean failConfigure) {
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(64, 64,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        // The decoder copies the queued bytes unchanged, so the output can be
                        // compared byte for byte with the input.
                        out.put(in);
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                        if (failConfigure) {
                            throw new IllegalStateException("configure failed");
                        }
                        configuredFlags.add(flags);
                    }
                }));
        Configuration configuration = new Configuration();
        configuration.codecInfo = new CodecInfo();
        configuration.codecInfo.name = name;
        configuration.codecInfo.detachedSurfaceSupported = detachedSurface;
        configuration.mediaFormat = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        return configuration;
    }

    @Test
    public void syncFactoryConfiguresStartsAndPassesCallsToTheCodec() throws Exception {
        // The codec with detached-surface support is configured with flags 8 and the plain one
        // with 0, recorded in creation order.
        MediaCodecAdapter adapter = new CodecHelper().createAdapter(configuration("sync", true, false));
        new CodecHelper().createAdapter(configuration("plain", false, false)).release();
        assertEquals(List.of(8, 0), configuredFlags);
        assertTrue(adapter instanceof CodecWrapper);

        // One full pass: take an input slot, write three bytes with timestamp 100 µs, then poll
        // for output.
        int input = adapter.dequeueInputBufferIndex();
        adapter.getInputBuffer(input).put(new byte[] {1, 2, 3});
        adapter.queueInputBuffer(input, 3, 100L, 0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int output;
        // Only the format-changed notice is skipped. Any other negative result ends the loop and
        // would make the buffer read below fail.
        do {
            output = adapter.dequeueOutputBufferIndex(info);
        } while (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
        byte[] out = new byte[info.size];
        adapter.getOutputBuffer(output).get(out);
        assertArrayEquals(new byte[] {1, 2, 3}, out);
        assertEquals(100L, info.presentationTimeUs);
        // The output buffer is handed back before release so the codec has nothing outstanding.
        adapter.releaseOutputBuffer(output, false);
        adapter.release();
    }

    @Test
    public void releaseUnregistersTheCodecFromTheLoudnessHelper() throws Exception {
        Configuration configuration = configuration("loud", false, false);
        CodecLoudnessHelper loudness = new CodecLoudnessHelper();
        // With a loudness controller set, the factory registers the new codec with it. Release
        // must unregister the codec and call the native release exactly once.
        configuration.loudnessCodecController = loudness;
        MediaCodecAdapter adapter = new CodecHelper().createAdapter(configuration);
        assertEquals(1, loudness.mediaCodecs.size());
        // Read before release because the static counter already includes releases from earlier
        // tests.
        int released = ReleaseCountingShadow.released;
        adapter.release();
        assertTrue(loudness.mediaCodecs.isEmpty());
        assertEquals(released + 1, ReleaseCountingShadow.released);
    }

    @Test
    public void failingConfigureReleasesTheCodec() throws Exception {
        // Both the synchronous factory and the one built as CodecWrapper(1) must rethrow the
        // configure failure. Each releases its codec first, so the count rises by two.
        int released = ReleaseCountingShadow.released;
        try {
            new CodecHelper().createAdapter(configuration("broken", false, true));
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            new CodecWrapper(1).createAdapter(configuration("broken", false, true));
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals(released + 2, ReleaseCountingShadow.released);
    }

    @Test
    public void asyncFactoryStartsTheCodecOnItsThreads() throws Exception {
        // CodecWrapper(2) yields an asynchronous adapter. Its configure flag is already recorded
        // when createAdapter returns.
        AsynchronousMediaCodecAdapter adapter = new CodecWrapper(2).createAdapter(configuration("async", true, false));
        assertEquals(List.of(8), configuredFlags);
        // Input slots come from the codec's callback thread. The test therefore polls up to 200
        // times at 10 ms intervals, about two seconds, until it gets a non-negative index.
        int input = MediaCodec.INFO_TRY_AGAIN_LATER;
        for (int i = 0; i < 200 && input < 0; i++) {
            Thread.sleep(10);
            input = adapter.dequeueInputBufferIndex();
        }
        assertTrue(input >= 0);
        adapter.release();
    }

    @Test
    public void renderedFramesReachTheListenerWithTheAdapter() throws Exception {
        // Only the decoder registration matters here; the returned Configuration is unused because
        // the codec is created by name directly.
        configuration("frames", false, false);
        CodecWrapper adapter = new CodecWrapper(MediaCodec.createByCodecName("frames"), null);
        List<Object> seen = new ArrayList<>();
        adapter.setOnFrameRenderedListener((codec, presentationTimeUs, nanoTime) -> {
            seen.add(codec);
            seen.add(presentationTimeUs);
            seen.add(nanoTime);
        }, new Handler(Looper.getMainLooper()));
        // The platform listener installed by the wrapper is read reflectively and fired by hand.
        // It must pass on the wrapper itself rather than the MediaCodec, with both timestamps
        // unchanged.
        MediaCodec.OnFrameRenderedListener platformListener = ReflectionHelpers.getField(adapter.first,
                "mOnFrameRenderedListener");
        platformListener.onFrameRendered((MediaCodec) adapter.first, 5L, 6L);
        assertEquals(List.of(adapter, 5L, 6L), seen);
    }
}
