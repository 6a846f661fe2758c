/*
 * Gathers several small interface implementations behind one class: creating, configuring and
 * starting an Android MediaCodec from a Media3 adapter configuration, choosing retry delays and
 * fallbacks after load errors, opening a linked pair of UDP channels on adjacent ports, logging to
 * standard output or Logcat, applying window insets as relative padding, and recording a startup
 * time once. The methods are largely independent. The shared state is the static instance field
 * and the StartupClock statics that onRefresh writes under two locks. createAdapter calls
 * createMediaCodec, so codec creation is traced in its own section before the configure and start
 * sections. Several callbacks are empty or throw UnsupportedOperationException.
 */
package app.media;

import android.graphics.Path;
import android.media.MediaCodec;
import android.os.Trace;
import android.view.View;

import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.io.File;
import java.io.IOException;

import datasource.ChannelOpenException;
import datasource.HttpStatusException;

import app.media.codec.CodecWrapper;

import common.RelativeInsetPadding;

import extract.SeekIndex;
import extract.TrackWriter;

import parsing.ParseError;

import suppliers.DefaultInstance;

import viewinsets.InsetsSnapshot;

public class CodecHelper implements callbacks.ValueCallback, logging.LevelLogger,
        printing.LogPrinter, extract.ExtractorSink, material.PaddingInsetsListener,
        diskcache.DiskStore, rtp.ChannelFactory, factory.InstanceFactory,
        events.EventListener, menu.MenuCallback, ViewModelProvider.Factory,
        MediaCodecAdapter.Factory, com.bumptech.glide.manager.Lifecycle,
        com.bumptech.glide.manager.StartCallback {

    public static CodecHelper instance;

    public CodecHelper() {}

    /**
     * The int argument is ignored, so both constructors build the same object with no state.
     */
    public CodecHelper(int i) {}

    /**
     * moveTo sets the start point, so lineTo draws one straight segment from (startX, startY)
     * rather than from the origin.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Returns a fallback only for an HTTP status error with code 403, 404, 410, 416, 500 or 503.
     * Option 1 is tried before option 2, and each comes with its own duration. For example, a 404
     * with both options available gives FallbackChoice(1, 300000). Any other exception, or a
     * listed code with neither option available, gives null.
     */
    public static policy.FallbackChoice getFallbackSelection(policy.PolicyOptions options,
            loading.LoadErrorDetails errorInfo) {
        // The cast requires the stored exception to be an IOException. Anything else fails here
        // with ClassCastException.
        IOException exception = (IOException) errorInfo.exception;
        if (exception instanceof HttpStatusException) {
            int responseCode = ((HttpStatusException) exception).responseCode;
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416
                    || responseCode == 500 || responseCode == 503) {
                if (options.isAvailable(1)) {
                    return new policy.FallbackChoice(1, 300000L);
                }
                if (options.isAvailable(2)) {
                    return new policy.FallbackChoice(2, 60000L);
                }
                return null;
            }
        }
        return null;
    }

    public static MediaCodec createMediaCodec(MediaCodecAdapter.Configuration configuration)
            throws IOException {
        String codecName = configuration.codecInfo.name;
        // Labels the trace section with the codec name, so a system trace shows which codec was
        // created.
        Trace.beginSection("createCodec:" + codecName);
        MediaCodec codec = MediaCodec.createByCodecName(codecName);
        Trace.endSection();
        return codec;
    }

    // Opens a second channel on the neighbouring port and links the two.
    @Override
    public rtp.DataChannel openDataChannel(int i) throws ChannelOpenException {
        // The first channel is opened with port 0, and its resulting local port picks the partner
        // port. An even port such as 5004 gives 5005, and an odd port such as 5007 gives 5006.
        rtp.UdpChannel firstChannel = new rtp.UdpChannel();
        rtp.UdpChannel secondChannel = new rtp.UdpChannel();
        try {
            datasource.SourceSpec spec = specs.SpecFactory.forPort(0);
            firstChannel.dataSource.open(spec);
            int localPort = firstChannel.getLocalPort();
            boolean firstIsEven = localPort % 2 == 0;
            spec = specs.SpecFactory.forPort(firstIsEven ? localPort + 1 : localPort - 1);
            secondChannel.dataSource.open(spec);
            // Whichever channel holds the even port is returned, with the odd-port channel as its
            // rtcpChannel, so both branches return the even one.
            if (firstIsEven) {
                firstChannel.rtcpChannel = secondChannel;
                return firstChannel;
            }
            secondChannel.rtcpChannel = firstChannel;
            return secondChannel;
        } catch (IOException e) {
            // On failure both channels are closed quietly before the exception is rethrown, so
            // neither stays open.
            com.bumptech.glide.Closeables.closeQuietly(firstChannel);
            com.bumptech.glide.Closeables.closeQuietly(secondChannel);
            throw e;
        }
    }

    public static long getRetryDelay(loading.LoadErrorDetails errorInfo) {
        IOException mediaIOException = (IOException) errorInfo.exception;
        // Parse errors, missing files, cleartext blocks and loader state errors all return
        // -9223372036854775807 instead of a delay.
        if ((mediaIOException instanceof ParseError) || (mediaIOException instanceof java.io.FileNotFoundException) || (mediaIOException instanceof datasource.CleartextBlockedException) || (mediaIOException instanceof policy.LoaderStateException)) {
            return -9223372036854775807L;
        }
        int defaultReason = datasource.SourceException.defaultReason;
        // Walks the whole cause chain, so a wrapped SourceException with reason 2008 also gets the
        // same return value as the errors above.
        for (Throwable th = mediaIOException; th != null; th = th.getCause()) {
            if ((th instanceof datasource.SourceException) && ((datasource.SourceException) th).reason == 2008) {
                return -9223372036854775807L;
            }
        }
        // The delay grows by 1000 for each earlier error and is capped at 5000. For example,
        // errorCount 1 gives 0, 3 gives 2000, and 7 gives min(6000, 5000) = 5000.
        return Math.min((errorInfo.errorCount - 1) * 1000, 5000);
    }

    @Override
    public TrackWriter getOutputFormat(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    /**
     * True only when the runtime object is an ExtendedCodecHelper, so that subtype changes the
     * answer without overriding the method.
     */
    public boolean isVisibleRequired() {
        return this instanceof ExtendedCodecHelper;
    }

    @Override
    public rtp.ChannelFactory createCodec() {
        // Returns a new TransferChannelFactory on each call, not this object.
        return new transfer.TransferChannelFactory();
    }

    @Override
    public void releaseOutputBufferAt() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBarcodeListLoaded(cache.CacheKey key, writer.CacheWriter data) {

    }

    @Override
    public void removeListener(com.bumptech.glide.manager.LifecycleListener listener) {

    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // Ignores the creation extras and delegates to the one-argument create.
        return create(cls);
    }

    @Override
    public File getCacheDir(cache.CacheKey key) {
        return null;
    }

    @Override
    public void logMessage(java.util.logging.Level level, String message, Throwable th) {
        // The level and message go to System.out, and then the stack trace of th goes to the same
        // stream.
        java.io.PrintStream printStream = java.lang.System.out;
        printStream.println("[" + level + "] " + message);
        th.printStackTrace(printStream);
    }

    @Override
    public void notifyVisibilityChanged(SeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object create() {
        // Each call builds a new DefaultInstance.
        return new DefaultInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy(menu.MenuModel model, boolean z) {

    }

    @Override
    public void addListener(com.bumptech.glide.manager.LifecycleListener listener) {
        // Calls onStart at registration as if the lifecycle had already started. removeListener
        // keeps no list to remove from.
        listener.onStart();
    }

    @Override
    public void onResume(int i, java.io.Serializable value) {

    }

    public void onStop(owner.ComponentOwner owner) {

    }

    public void onCreate(owner.ComponentOwner owner) {

    }

    @Override
    public void onRefresh() {
        // The outer lock serialises callers, so only one of them reads the clock. stateLock guards
        // the initialized flag and the startTime value. readTime runs outside stateLock, and once
        // initialized is set, later calls return early.
        synchronized (timing.StartupClock.lock) {
            Object stateLock = timing.StartupClock.stateLock;
            synchronized (stateLock) {
                if (timing.StartupClock.initialized) {
                    return;
                }
            }
            long startTime = timing.StartupClock.readTime();
            synchronized (stateLock) {
                timing.StartupClock.startTime = startTime;
                timing.StartupClock.initialized = true;
            }
        }
    }

    @Override
    public boolean shouldRetry(menu.MenuModel model) {
        return false;
    }

    @Override
    public void onFailure(failures.FailureInfo failure) {

    }

    @Override
    public void logInfo(java.util.logging.Level level, String message) {
        java.lang.System.out.println("[" + level + "] " + message);
    }

    @Override
    public void logPrint(int priority, String tag, String message) {
        // getClass throws NullPointerException for a null message before anything is logged. A
        // null tag is replaced with NO_TAG.
        message.getClass();
        if (tag == null) {
            tag = "NO_TAG";
        }
        android.util.Log.println(priority, tag, message);
    }

    public void onAttach(owner.ComponentOwner owner) {

    }

    public void onViewCreated(owner.ComponentOwner owner) {

    }

    @Override
    public void onConfigChanged() {

    }

    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
        // codec starts as null so the catch block releases only a codec that was actually created.
        MediaCodec codec = null;
        try {
            codec = createMediaCodec(configuration);
            Trace.beginSection("configureCodec");
            android.view.Surface surface = configuration.surface;
            // The detached-surface flag is used only when no surface is given, the codec supports
            // detached surfaces, and the SDK is 35 or higher. In every other case the flags are 0.
            codec.configure(configuration.mediaFormat, surface, configuration.crypto, (surface != null || !configuration.codecInfo.detachedSurfaceSupported || mediautil.PlatformUtil.SDK_INT < 35) ? 0 : MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            // The started codec is wrapped together with the loudness controller from the
            // configuration.
            return new CodecWrapper(codec, configuration.loudnessCodecController);
        } catch (IOException | RuntimeException e) {
            // Both IOException and RuntimeException release the codec before rethrowing, so a
            // failed configure or start does not leave it allocated.
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    public int getTabLayoutId(int i) {
        // Maps 7 to 6 and every other value to 3.
        return i == 7 ? 6 : 3;
    }

    public boolean isEmptyText(CharSequence charSequence) {
        return false;
    }

    public void onEventValue(owner.ComponentOwner owner) {

    }

    public void onDetach(owner.ComponentOwner owner) {

    }

    public void onCleared(owner.ComponentOwner owner) {

    }

    public void scaleAndOffset(float f, float f2, float f3, EdgePath path) {
        // Only f is used and the path gets a line to (f, 0). f2 and f3 are ignored.
        path.lineTo(f, 0.0f);
    }

    @Override
    public InsetsSnapshot applyInsets(View view, InsetsSnapshot insets, RelativeInsetPadding padding) {
        // The insets are added onto the fields of the padding object, so the values build up if it
        // is reused across calls.
        padding.bottom += insets.getBottomInset();
        int layoutDirection = view.getLayoutDirection();
        boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        int leftInset = insets.getLeftInset();
        int rightInset = insets.getRightInset();
        int start = padding.start + (isRtl ? rightInset : leftInset);
        padding.start = start;
        // After this, leftInset holds the end-side inset: the right inset in LTR, the left inset
        // in RTL. For example, LTR with left 10, right 20 and padding start 4, end 4 gives start
        // 14 and end 24.
        if (!isRtl) {
            leftInset = rightInset;
        }
        int end = padding.end + leftInset;
        padding.end = end;
        // Relative padding keeps start and end tied to the layout direction. Top comes unchanged
        // from padding.top.
        view.setPaddingRelative(start, padding.top, end, padding.bottom);
        return insets;
    }

    public void onResultPoints(owner.ComponentOwner owner) {

    }

    @Override
    public ViewModel create(Class cls) {
        // Returns a new FragmentManagerViewModel built with true, whatever class is requested.
        return new FragmentManagerViewModel(true);
    }
}
