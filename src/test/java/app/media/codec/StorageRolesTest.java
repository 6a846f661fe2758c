/*
 * Robolectric tests for the storage and data roles that CodecWrapper takes on, depending on which
 * constructor builds it. The roles are an atomic file with a backup, an event message encoder, a
 * drawable encoder, decode callbacks around an exception-catching stream, a decoder registry and a
 * class-triple cache, a chunk output, a settled future, a messenger request, and renderer event
 * dispatch. Several tests read the wrapper's first or second field directly to check the state it
 * stored.
 */
package app.media.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import bitmap.BitmapFileEncoder;
import bitmap.RecyclingBufferedStream;
import chunk.SampleQueueOutput;
import collection.SimpleMap;
import concurrent.SettledFuture;
import counters.DecoderCounterSet;
import engine.ResourceHandle;
import extractor.DiscardingSampleOutput;
import load.LoadOptions;
import metadata.EventMessageData;
import mediautil.AtomicFileStream;
import pool.BitmapRecycler;
import registry.DecoderEntry;

@RunWith(RobolectricTestRunner.class)
public class StorageRolesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Closing the stream is what finishes the write; the test never ends a write any other way.
     */
    private static void write(AtomicFileStream stream, String text) throws IOException {
        stream.write(text.getBytes());
        stream.close();
    }

    @Test
    public void atomicFileKeepsTheLastCompleteWriteAsBackup() throws IOException {
        // The parent directory does not exist yet, so startWrite must create it.
        File base = new File(folder.getRoot(), "missing/data.txt");
        File backup = new File(base.getPath() + ".bak");
        CodecWrapper file = new CodecWrapper(base);
        // The first write has no earlier file to preserve, so no backup appears.
        write(file.startWrite(), "one");
        assertFalse(backup.exists());
        // Before the second write, the last complete file moves to .bak.
        write(file.startWrite(), "two");
        assertEquals("one", Files.readString(backup.toPath()));
        assertEquals("two", Files.readString(base.toPath()));
        // Once a backup exists, it is left alone. The empty write keeps "one" in .bak rather than
        // "two", and base ends up empty.
        file.startWrite().close();
        assertEquals("one", Files.readString(backup.toPath()));
        assertEquals(0, base.length());

        // The parent path is a regular file, so no directory can be made and startWrite throws
        // IOException.
        File blocked = new File(folder.newFile("plain"), "data.txt");
        try {
            new CodecWrapper(blocked).startWrite();
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void eventMessagesAreEncodedOneAtATime() {
        CodecWrapper encoder = new CodecWrapper(28, (byte) 0);
        EventMessageData message = new EventMessageData();
        message.schemeIdUri = "ab";
        message.durationMs = 1;
        message.id = 2;
        message.messageData = new byte[] {7, 8, 9};
        // The layout is: scheme bytes and a zero, a zero for the absent value, duration 1 and id 2
        // as eight-byte big-endian numbers, then the data. That totals 2+1+1+8+8+3 = 23 bytes.
        byte[] expected = {'a', 'b', 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 2, 7, 8, 9};
        assertArrayEquals(expected, encoder.encodeEvent(message));
        // The encoder is reused, and the second result is 24 bytes rather than 47. This shows each
        // call starts from an empty buffer; the value "v" takes index 3, just before its zero
        // byte.
        message.value = "v";
        byte[] second = encoder.encodeEvent(message);
        assertEquals(24, second.length);
        assertEquals('v', second[3]);
    }

    @Test
    public void bitmapDrawableIsEncodedIntoTheFile() throws IOException {
        CodecWrapper encoder = new CodecWrapper(new BitmapRecycler(), new BitmapFileEncoder(), 0);
        File file = folder.newFile("image.png");
        BitmapDrawable drawable = new BitmapDrawable(null, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // Encoding a drawable writes its bitmap into the file and reports true.
        assertTrue(encoder.encode(new ResourceHandle(drawable), file, new LoadOptions()));
        assertTrue(file.length() > 0);
        // The encode strategy is 2 for the given options.
        assertEquals(2, encoder.getEncodeStrategy(new LoadOptions()));
    }

    @Test
    public void decodeCallbacksReturnTheBitmapAndRethrowTheStreamError() {
        IOException readError = new IOException("read");
        ExceptionCatchingStream failing = new ExceptionCatchingStream(new InputStream() {
            @Override
            public int read() throws IOException {
                throw readError;
            }
        });
        RecyclingBufferedStream stream = new RecyclingBufferedStream();
        stream.buffer = new byte[64];
        ExceptionCatchingStream fine = new ExceptionCatchingStream(new ByteArrayInputStream(new byte[1]));
        // ExceptionCatchingStream returns normal reads unchanged. A failing read is swallowed, but
        // the exception is kept for later, as the failing stream shows below.
        assertEquals(0, fine.read());
        CodecWrapper callbacks = new CodecWrapper(stream, fine, 0);
        // onObtainBounds sets the buffered stream's mark limit to its buffer length, 64 here.
        callbacks.onObtainBounds();
        assertEquals(64, stream.markLimit);
        BitmapRecycler pool = new BitmapRecycler();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // With no stored exception, the bitmap is kept and nothing goes back to the pool.
        callbacks.onDecodeComplete(bitmap, pool);
        assertTrue(pool.bitmaps.isEmpty());

        // The read error is swallowed here, and -1 is returned instead.
        assertEquals(-1, failing.read());
        try {
            // onDecodeComplete now returns the bitmap to the pool and rethrows the very exception
            // caught earlier.
            new CodecWrapper(stream, failing, 0).onDecodeComplete(bitmap, pool);
            fail();
        } catch (Exception e) {
            assertSame(readError, e);
        }
        assertEquals(List.of(bitmap), pool.bitmaps);
    }

    private static DecoderEntry entry(Class dataClass, Class resourceClass) {
        DecoderEntry entry = new DecoderEntry();
        entry.dataClass = dataClass;
        entry.resourceClass = resourceClass;
        return entry;
    }

    @Test
    public void registryWalksBucketsInFirstUseOrder() {
        CodecWrapper registry = new CodecWrapper(4, (byte) 0);
        // A bucket is created on first request, and the same list is returned afterwards, so
        // entries added through any call land in one bucket.
        List bucket = registry.getOrAddEntryList("b");
        bucket.add(entry(Object.class, String.class));
        registry.getOrAddEntryList("a").add(entry(InputStream.class, Integer.class));
        registry.getOrAddEntryList("a").add(entry(Object.class, String.class));
        registry.getOrAddEntryList("a").add(entry(File.class, Long.class));
        assertSame(bucket, registry.getOrAddEntryList("b"));
        // The lookup walks buckets in first-use order, "b" before "a". It keeps entries whose data
        // class accepts ByteArrayInputStream, drops the File entry, and does not repeat String,
        // which both buckets list.
        assertEquals(List.of(String.class, Integer.class),
                registry.getResourceClasses(ByteArrayInputStream.class, Object.class));

        // The cache keys on the ordered class triple, so swapping two classes misses.
        CodecWrapper cache = new CodecWrapper(7, (byte) 0);
        List<Class> classes = List.of(String.class);
        cache.put(Object.class, String.class, Object.class, classes);
        // The stored list is kept by reference in the cache's second field.
        assertSame(classes, ((SimpleMap) cache.second).get(new ClassTripleKey(Object.class, String.class, Object.class)));
        assertNull(((SimpleMap) cache.second).get(new ClassTripleKey(Object.class, Object.class, String.class)));
    }

    @Test
    public void chunkOutputMatchesTheFirstTrackOfThatType() {
        SampleQueueOutput[] outputs = {new SampleQueueOutput(), new SampleQueueOutput(), new SampleQueueOutput()};
        // Each output has a track type. The first output of a requested type wins, so type 2 maps
        // to outputs[1], not outputs[2].
        CodecWrapper output = new CodecWrapper(new int[] {1, 2, 2}, outputs, 0);
        assertSame(outputs[1], output.track(2));
        // An unknown type gets a discarding output plus a log line under BaseMediaChunkOutput.
        assertTrue(output.track(9) instanceof DiscardingSampleOutput);
        assertEquals("Unmatched track of type: 9", ShadowLog.getLogsForTag("BaseMediaChunkOutput").get(0).msg);
    }

    @Test
    public void settledFutureRemembersItsFailure() {
        SettledFuture future = new SettledFuture();
        future.value = "done";
        // A settled future reports success and returns its value.
        CodecWrapper settled = new CodecWrapper(future, null, 0);
        assertTrue(settled.isSuccessful());
        assertEquals("done", settled.getValue());
        // With no future, the check fails with a NullPointerException stored in second. Asking
        // again still gives false, and the value is null.
        CodecWrapper missing = new CodecWrapper(null, null, 0);
        assertFalse(missing.isSuccessful());
        assertTrue(missing.second instanceof NullPointerException);
        assertFalse(missing.isSuccessful());
        assertNull(missing.getValue());
    }

    @Test
    public void messengerRequestAndRendererEvents() throws Exception {
        List<Object> seen = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                seen.add(List.of(message.what, message.arg1, message.getData(), message.replyTo));
            }
        };
        Bundle bundle = new Bundle();
        Messenger replyTo = new Messenger(handler);
        // sendRequest sends what 5 with arg1 1, the bundle as data, and the given reply messenger.
        new CodecWrapper(new Messenger(handler), null, 0).sendRequest(5, bundle, replyTo);

        DecoderCounterSet counters = new DecoderCounterSet();
        // With a null listener, disabled delivers nothing. With a listener, the counters arrive
        // through the handler, so they appear only after the main looper is idled and after the
        // earlier message.
        new CodecWrapper(handler, null).disabled(counters);
        new CodecWrapper(handler, seen::add).disabled(counters);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of(5, 1, bundle, replyTo), counters), seen);
    }
}
