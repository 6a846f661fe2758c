/*
 * Robolectric tests for the loading rules exposed by CodecHelper and CodecWrapper. They cover
 * which fallback to take after an HTTP error, how long to wait before a retry, how RTP data
 * channels open on paired ports, how playlist parsers are wrapped with stream keys, and a few
 * small geometry and id helpers. The helpers error and options build the LoadErrorDetails and
 * PolicyOptions inputs, so each assertion maps one input to its chosen result.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.RectF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.codec.CodecWrapper;
import common.LoadableParser;
import datasource.ChannelOpenException;
import datasource.CleartextBlockedException;
import datasource.HttpStatusException;
import datasource.SourceException;
import loading.LoadErrorDetails;
import parser.FilteringPlaylistParser;
import parsing.ParseError;
import playlist.DefaultParserFactory;
import playlist.MediaPlaylist;
import playlist.MultivariantPlaylist;
import policy.FallbackChoice;
import policy.LoaderStateException;
import policy.PolicyOptions;
import rtp.UdpChannel;
import transfer.TransferChannelFactory;

@RunWith(RobolectricTestRunner.class)
public class LoadingRulesTest {
    private static LoadErrorDetails error(Throwable exception, int errorCount) {
        LoadErrorDetails details = new LoadErrorDetails();
        details.exception = exception;
        details.errorCount = errorCount;
        return details;
    }

    /**
     * numberOfExcludedLocations is always 1, so locations 3 leaves two locations not excluded and
     * locations 2 leaves one.
     */
    private static PolicyOptions options(int locations, int tracks) {
        PolicyOptions options = new PolicyOptions();
        options.numberOfLocations = locations;
        options.numberOfExcludedLocations = 1;
        options.numberOfTracks = tracks;
        return options;
    }

    @Test
    public void fallbackPrefersLocationsForListedHttpCodes() {
        // A 503 with three locations picks type 1 with a 300000 ms exclusion. A 404 with only two
        // locations moves to type 2 with 60000 ms, since two tracks exist.
        FallbackChoice choice = CodecHelper.getFallbackSelection(options(3, 2), error(new HttpStatusException(503), 1));
        assertEquals(1, choice.type);
        assertEquals(300000L, choice.exclusionDurationMs);
        choice = CodecHelper.getFallbackSelection(options(2, 2), error(new HttpStatusException(404), 1));
        assertEquals(2, choice.type);
        assertEquals(60000L, choice.exclusionDurationMs);
        // With two locations and a single track, no fallback remains, so the result is null.
        assertNull(CodecHelper.getFallbackSelection(options(2, 1), error(new HttpStatusException(410), 1)));
        // 401 is not among the codes that lead to a fallback, and a plain IOException carries no
        // status; both give null.
        assertNull(CodecHelper.getFallbackSelection(options(3, 2), error(new HttpStatusException(401), 1)));
        assertNull(CodecHelper.getFallbackSelection(options(3, 2), error(new IOException(), 1)));
        // An exception that is not an IOException surfaces as ClassCastException rather than as
        // null.
        try {
            CodecHelper.getFallbackSelection(options(3, 2), error(new IllegalStateException(), 1));
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void retryDelayGrowsToTheCapUnlessTheErrorIsFinal() {
        // The value returned when an error must not be retried.
        long sentinel = -9223372036854775807L;
        // Parse errors, missing files, cleartext blocks, loader state errors and a SourceException
        // with reason 2008 are all final. The last one counts even when it is only the cause, so
        // the cause chain is inspected and not just the top exception.
        for (IOException e : List.of(new ParseError(), new FileNotFoundException(), new CleartextBlockedException(),
                new LoaderStateException(), new IOException(new SourceException(2008)))) {
            assertEquals(sentinel, CodecHelper.getRetryDelay(error(e, 1)));
        }
        // A SourceException with reason 2001 retries at once, with zero delay.
        assertEquals(0L, CodecHelper.getRetryDelay(error(new SourceException(2001), 1)));
        // Any other error waits longer as the count grows: 3 errors give 2000 ms, and 9 errors
        // reach the 5000 ms cap.
        assertEquals(2000L, CodecHelper.getRetryDelay(error(new IOException(), 3)));
        assertEquals(5000L, CodecHelper.getRetryDelay(error(new IOException(), 9)));
    }

    /**
     * Counts this process's open descriptors through /proc, which exists only on Linux hosts. The
     * count shows whether a failed open leaves a socket behind.
     */
    private static int openFiles() {
        return new File("/proc/self/fd").list().length;
    }

    @Test
    public void rtpChannelsPairOnNeighbourPortsAndCloseOnFailure() throws Exception {
        CodecHelper helper = new CodecHelper();
        // The data socket takes an even port and its RTCP partner takes the next odd one. Both are
        // closed before the failure scenario starts.
        UdpChannel channel = (UdpChannel) helper.openDataChannel(1);
        assertEquals(0, channel.getLocalPort() % 2);
        assertEquals(channel.getLocalPort() + 1, channel.rtcpChannel.getLocalPort());
        channel.rtcpChannel.close();
        channel.close();

        // Odd ports are held across a window, so an even first port there finds its neighbour taken.
        List<DatagramSocket> held = new ArrayList<>();
        // Binds odd ports from 40001 upward in steps of two until 700 are held or the range ends.
        // Ports already in use are skipped.
        for (int port = 40001; held.size() < 700 && port < 60999; port += 2) {
            try {
                held.add(new DatagramSocket(port));
            } catch (SocketException portInUse) {
            }
        }
        try {
            boolean failed = false;
            // Tries up to 2000 opens, looking for one that lands on an even port whose neighbour
            // is held. That attempt must throw ChannelOpenException and leave the descriptor count
            // unchanged, which shows the even socket was closed again.
            for (int i = 0; i < 2000 && !failed; i++) {
                int before = openFiles();
                try {
                    channel = (UdpChannel) helper.openDataChannel(1);
                    channel.rtcpChannel.close();
                    channel.close();
                } catch (ChannelOpenException e) {
                    failed = true;
                    assertEquals(before, openFiles());
                }
            }
            assertTrue(failed);
        } finally {
            // Held sockets are closed in finally so later tests can bind these ports.
            held.forEach(DatagramSocket::close);
        }
    }

    @Test
    public void playlistParsersAreWrappedWithTheStreamKeys() {
        List<Object> asked = new ArrayList<>();
        LoadableParser first = new LoadableParser();
        LoadableParser second = new LoadableParser();
        // The default factory returns first for the no-argument call and second for the
        // two-argument call, and it records its arguments. This lets the test tell which path the
        // wrapper took.
        DefaultParserFactory defaults = new DefaultParserFactory() {
            @Override
            public LoadableParser createPlaylistParser() {
                return first;
            }

            @Override
            public LoadableParser createPlaylistParser(MultivariantPlaylist multivariant, MediaPlaylist previous) {
                asked.add(multivariant);
                asked.add(previous);
                return second;
            }
        };
        List<String> keys = List.of("key");
        // The factory keeps the key list by reference. Each parser it makes wraps the default
        // parser together with those keys and kind 23.
        CodecWrapper factory = new CodecWrapper(defaults, keys, 0);
        FilteringPlaylistParser parser = (FilteringPlaylistParser) factory.createPlaylistParser();
        assertSame(first, parser.parser);
        assertSame(keys, parser.streamKeys);
        assertEquals(23, parser.kind);
        MultivariantPlaylist multivariant = new MultivariantPlaylist();
        MediaPlaylist previous = new MediaPlaylist();
        parser = (FilteringPlaylistParser) factory.createPlaylistParser(multivariant, previous);
        assertSame(second, parser.parser);
        // The two-argument call passes both playlists through unchanged and in order.
        assertEquals(List.of(multivariant, previous), asked);
    }

    @Test
    public void smallCalls() {
        RectF bounds = new RectF();
        // The line runs from (1,2) to (3,4), so its exact bounds are the rectangle spanned by
        // those two points.
        CodecHelper.createLinePath(1f, 2f, 3f, 4f).computeBounds(bounds, true);
        assertEquals(new RectF(1f, 2f, 3f, 4f), bounds);
        EdgePath edge = new EdgePath();
        // With 7, then 1 and 2, the edge ends up horizontal from the origin to x 7, as its bounds
        // show.
        new CodecHelper().scaleAndOffset(7f, 1f, 2f, edge);
        edge.computeBounds(bounds, true);
        assertEquals(new RectF(0f, 0f, 7f, 0f), bounds);
        // Tab layout ids: 7 maps to 6, and 6 maps to 3.
        assertEquals(6, new CodecHelper().getTabLayoutId(7));
        assertEquals(3, new CodecHelper().getTabLayoutId(6));
        // Only ExtendedCodecHelper requires visibility; the base helper does not.
        assertFalse(new CodecHelper().isVisibleRequired());
        assertTrue(new ExtendedCodecHelper().isVisibleRequired());
        assertTrue(new CodecHelper().createCodec() instanceof TransferChannelFactory);
    }
}
