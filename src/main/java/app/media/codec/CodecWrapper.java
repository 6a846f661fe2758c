/*
 * Bundles many small adapters into one class: each constructor fills two untyped slots, first and
 * second, with the collaborators one role needs, and each method casts those slots to the types it
 * expects. The roles include a synchronous MediaCodec adapter and a factory for asynchronous ones,
 * a shared toast and progress-dialog notifier, fragment lifecycle dispatch up the parent chain,
 * window-inset merging, a bucketed decoder registry, atomic file writes with a backup,
 * event-message serialization, permission splitting, cast and barcode callbacks, and emoji span
 * collection. Calling a method on an instance built for another role fails with a
 * ClassCastException or NullPointerException. The kind field records which constructor ran, but
 * only onApplyInsets branches on it.
 */
package app.media.codec;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadata;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.Trace;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.emoji2.text.EmojiProcessor;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentLifecycleCallbacksHolder;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecBufferEnqueuer;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.HandlerThreadSupplier;
import androidx.media3.exoplayer.mediacodec.OnFrameRenderedRelay;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewAttachCallback;

import com.fongmi.android.tv.App;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.xxyy.tv.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import appcompat.CompatActivity;
import appcompat.CompatAlertDialog;
import audio.CodecLoudnessHelper;
import binding.ProgressBinding;
import bitmap.BitmapFileEncoder;
import bitmap.DecodeListener;
import bitmap.PooledBitmapResource;
import bitmap.RecyclingBufferedStream;
import cancel.CancelListener;
import cast.CastScreen;
import chunk.SampleQueueOutput;
import collection.SimpleMap;
import common.LoadableParser;
import common.RelativeInsetPadding;
import compat.ContextChecks;
import compat.NotificationCompatManager;
import compat.SideChannelNotifyTask;
import compat.SideChannelQueue;
import concurrent.SettledFuture;
import counters.DecoderCounterSet;
import crypto.SampleCryptoInfo;
import dialog.DialogBuilder;
import dlna.CastListener;
import dlna.CastSession;
import emoji.EmojiSpanFactory;
import emojiedit.EmojiEditableMaker;
import emojiedit.EmojiInputWatcher;
import engine.ResourceHandle;
import extractor.DiscardingSampleOutput;
import extractor.SampleOutput;
import listener.BufferAvailableListener;
import lists.ListFactory;
import load.LoadOptions;
import load.ResourceFileEncoder;
import material.PaddingInsetsListener;
import mediautil.AtomicFileStream;
import mediautil.MediaLog;
import mediautil.PlatformUtil;
import metadata.EventMessageData;
import parser.FilteringPlaylistParser;
import permission.PermissionRequestBuilder;
import permissions.SpecialPermissions;
import playlist.DefaultParserFactory;
import playlist.MediaPlaylist;
import playlist.MultivariantPlaylist;
import playlist.PlaylistParserFactory;
import pool.BitmapRecycler;
import registry.DecoderEntry;
import render.RendererEventTask;
import render.RendererEvents;
import scan.ScanCallback;
import scan.ScanResult;
import ui.UiHelper;
import viewinsets.InsetsDispatch;
import viewinsets.InsetsListener;
import viewinsets.InsetsSnapshot;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.lastchange.EventedValue;

/**
 * Each instance plays exactly one role, fixed by the constructor that built it; the interfaces it
 * implements are shared by all roles, so most methods only make sense for one of them.
 */
public final class CodecWrapper implements InsetsListener, EmojiProcessor.EmojiProcessCallback, CancelListener, MediaCodecAdapter.Factory, MediaCodecAdapter, ResourceFileEncoder, DecodeListener, PlaylistParserFactory, CastListener, ScanCallback {
    /**
     * Set once by every constructor; onApplyInsets treats 0 as the pager-merging case and every
     * other value as the padding case.
     */
    public final int kind;
    /**
     * What this slot holds depends on the constructor, such as a MediaCodec, a cast session, a
     * file, a holder list or a dialog.
     */
    public Object first;
    /**
     * Partner of first whose type likewise depends on the constructor, such as a loudness helper,
     * a backup file, a FragmentManager or a toast.
     */
    public Object second;

    /**
     * The char marker only picks this overload; both slots stay null, which show and dismiss
     * tolerate because they null-check the toast in second and the dialog in first before use.
     */
    public CodecWrapper(int kind, char marker) {
        this.kind = kind;
    }

    /**
     * Posts the given notification under one fixed ID, so each post replaces the previous one;
     * nothing happens at all unless POST_NOTIFICATIONS has been granted.
     */
    public static void postNotification(Notification notification) {
        if (ContextChecks.checkSelfPermission(App.instance, "android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        App app = App.instance;
        NotificationCompatManager manager = new NotificationCompatManager(app);
        Bundle extras = notification.extras;
        NotificationManager notificationManager = manager.notificationManager;
        // A notification whose extras ask for the side channel is handed to a queued task instead
        // of going straight to the system manager.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            SideChannelNotifyTask task = new SideChannelNotifyTask(app.getPackageName(), notification);
            // The queue is created lazily under the shared LOCK, so concurrent callers end up
            // posting to a single queue instance.
            synchronized (NotificationCompatManager.LOCK) {
                if (NotificationCompatManager.sideChannelManager == null) {
                    NotificationCompatManager.sideChannelManager = new SideChannelQueue(app.getApplicationContext());
                }
                // Message code 0 carries the task as its payload to the queue's handler thread.
                NotificationCompatManager.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
            }
            // Cancels whatever was posted directly under the same ID 9527, so a side-channel post
            // does not leave an older direct copy on screen.
            notificationManager.cancel(null, 9527);
        } else {
            notificationManager.notify(null, 9527, notification);
        }
    }

    /**
     * TextUtils.isEmpty covers both a null and an empty message; for example a resource "Load
     * failed" with message "timeout" yields "Load failed\ntimeout", while a null message yields
     * just "Load failed".
     */
    public static String getError(int resId, Throwable e) {
        if (TextUtils.isEmpty(e.getMessage())) {
            return UiHelper.getString(resId);
        }
        return UiHelper.getString(resId) + "\n" + e.getMessage();
    }

    /**
     * Uses the shared notifier's second slot as the one live toast, so each call cancels the
     * previous toast before showing a new one and toasts never queue up.
     */
    public static void show(String text) {
        CodecWrapper notifier = UiHelper.notifier;
        Toast toast = (Toast) notifier.second;
        if (toast != null) {
            toast.cancel();
        }
        // Null or empty text still cancels the old toast but shows nothing new, and the stale
        // reference stays in second.
        if (!TextUtils.isEmpty(text)) {
            Toast newToast = Toast.makeText(App.instance, text, Toast.LENGTH_LONG);
            notifier.second = newToast;
            newToast.show();
        }
    }

    /**
     * A resource ID of 0 is ignored, so callers can pass 0 to mean no message.
     */
    public static void show(int resId) {
        if (resId != 0) {
            show(UiHelper.getString(resId));
        }
    }

    /**
     * Dismisses any earlier dialog first, so at most one progress dialog stays on screen through
     * the shared notifier's first slot.
     */
    public static void progress(Context context) {
        dismiss();
        CodecWrapper notifier = UiHelper.notifier;
        // Inflated with no parent because the dialog supplies the window the view is attached to.
        ProgressBinding binding = ProgressBinding.bind(LayoutInflater.from(context)
                .inflate(R.layout.view_progress, null, false));
        Dialog dialog = new DialogBuilder(context)
                .setView((ProgressBar) binding.view).create();
        notifier.first = dialog;
        // The transparent window background leaves only the progress bar visible instead of a
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((CompatAlertDialog) notifier.first).show();
    }

    /**
     * Any exception, such as a dialog whose window is already gone, is swallowed; first is not
     * cleared, so a later call dismisses the same dialog object again.
     */
    public static void dismiss() {
        CodecWrapper notifier = UiHelper.notifier;
        try {
            if (notifier.first != null) {
                ((CompatAlertDialog) notifier.first).dismiss();
            }
        } catch (Exception e) {}
    }

    /**
     * Each dispatch method first forwards the event to the parent fragment's manager with
     * onlyRecursive set to true, and that call forwards further up, so every ancestor dispatcher
     * is reached in turn; a null parent ends the chain.
     */
    public void dispatchOnFragmentActivityCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentActivityCreated(true);
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so holders added or removed during
        // dispatch do not disturb this loop; with onlyRecursive true every holder is skipped.
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) first).setOutputSurface(surface);
    }

    /**
     * Creates the codec by name, wraps it with a buffer enqueuer running on the queueing thread
     * from second and an adapter whose callbacks run on the thread from first, then configures it.
     */
    @Override
    public AsynchronousMediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration)
            throws IOException {
        String codecName = configuration.codecInfo.name;
        AsynchronousMediaCodecAdapter adapter = null;
        MediaCodec codec = null;
        try {
            // The trace section is labelled with the codec name so codec creation time shows up
            // per codec in system traces.
            Trace.beginSection("createCodec:" + codecName);
            codec = MediaCodec.createByCodecName(codecName);
            AsynchronousMediaCodecBufferEnqueuer enqueuer = new AsynchronousMediaCodecBufferEnqueuer(codec,
                    ((HandlerThreadSupplier) second).get());
            adapter = new AsynchronousMediaCodecAdapter(codec,
                    ((HandlerThreadSupplier) first).get(),
                    enqueuer, configuration.loudnessCodecController);
            Trace.endSection();
            Surface surface = configuration.surface;
            // 8 requests a detached output surface on API 35+
            int flags = surface == null && configuration.codecInfo.detachedSurfaceSupported
                    && PlatformUtil.SDK_INT >= 35 ? MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE : 0;
            AsynchronousMediaCodecAdapter.initialize(adapter, configuration.mediaFormat,
                    surface, configuration.crypto, flags);
            return adapter;
        } catch (Exception e) {
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    /**
     * Same pattern as the other dispatchers: notify ancestors recursively through their parent
     * managers, then walk this manager's holders.
     */
    public void dispatchOnFragmentCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentCreated(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * Ancestors are reached first because the parent call happens before this manager's own
     * holders are visited.
     */
    public void dispatchOnFragmentDestroyed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentDestroyed(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * The offline message is suppressed once the cast session is finished, so tearing down a
     * session on purpose does not report the device as lost.
     */
    @Override
    public void onDeviceLost() {
        if (!((CastSession) first).finished) {
            show(R.string.device_offline);
        }
    }

    /**
     * Same guard as onDeviceLost, showing the same offline message.
     */
    @Override
    public void onDisconnected() {
        if (!((CastSession) first).finished) {
            show(R.string.device_offline);
        }
    }

    /**
     * Forwards detachment up the parent chain with onlyRecursive true before visiting local
     * holders.
     */
    public void dispatchOnFragmentDetached(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentDetached(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * Passes scan results straight through to the wrapped callback in first, unchanged.
     */
    @Override
    public void onResult(ScanResult result) {
        ((ScanCallback) first).onResult(result);
    }

    /**
     * Pause events follow the same upward recursion as the other lifecycle dispatchers.
     */
    public void dispatchOnFragmentPaused(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentPaused(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * Always reports that no listener was registered, whatever listener is passed.
     */
    @Override
    public boolean registerOnBufferAvailableListener(BufferAvailableListener listener) {
        return false;
    }

    /**
     * A failure already stored in second makes the result false at once without touching the
     * future again.
     */
    public boolean isSuccessful() {
        if (second != null) {
            return false;
        }
        try {
            ((SettledFuture) first).getClass();
            return true;
        } catch (CancellationException e) {
        } catch (Exception e) {
            second = e;
        }
        return false;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) first).getOutputFormat();
    }

    /**
     * Kind 0 merges insets across pager children; every other kind applies padding-relative insets
     * through the listener in first.
     */
    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        switch (kind) {
            case 0: {
                InsetsSnapshot applied = InsetsDispatch.onApply(view, insets);
                // Consumed insets are returned untouched, so only live insets are merged across
                // children.
                if (!applied.impl.isConsumed()) {
                    int left = applied.getLeftInset();
                    // The Rect in first is reused across calls and reseeded from the incoming
                    // insets each time, so no stale values carry over.
                    Rect rect = (Rect) first;
                    rect.left = left;
                    rect.top = applied.getTopInset();
                    rect.right = applied.getRightInset();
                    rect.bottom = applied.getBottomInset();
                    ViewGroup pager = (PagerView) second;
                    int childCount = pager.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        // Each side keeps the smallest inset any child reports; for example a top
                        // inset of 48 where one child returns 48 and another 0 becomes 0, so the
                        // pager reserves only space every child still needs.
                        InsetsSnapshot childInsets = InsetsDispatch.dispatch(pager.getChildAt(i), applied);
                        rect.left = Math.min(childInsets.getLeftInset(), rect.left);
                        rect.top = Math.min(childInsets.getTopInset(), rect.top);
                        rect.right = Math.min(childInsets.getRightInset(), rect.right);
                        rect.bottom = Math.min(childInsets.getBottomInset(), rect.bottom);
                    }
                    applied = applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
                }
                return applied;
            }
            default: {
                // A fresh padding object is built from the stored baseline in second so the
                // listener can change it without altering that baseline for later passes.
                RelativeInsetPadding padding = new RelativeInsetPadding();
                RelativeInsetPadding initialPadding = (RelativeInsetPadding) second;
                padding.start = initialPadding.start;
                padding.top = initialPadding.top;
                padding.end = initialPadding.end;
                padding.bottom = initialPadding.bottom;
                return ((PaddingInsetsListener) first).applyInsets(view, insets, padding);
            }
        }
    }

    /**
     * Expects the resource to hold a BitmapDrawable; its bitmap is wrapped in a pooled resource
     * tied to the recycler in first, and the encoder in second writes it to the file.
     */
    @Override
    public boolean encode(Object data, File file, LoadOptions options) {
        ResourceHandle resource = (ResourceHandle) data;
        PooledBitmapResource bitmapResource = new PooledBitmapResource(((BitmapDrawable) resource.get())
                .getBitmap(), (BitmapRecycler) first);
        return ((BitmapFileEncoder) second).encode(bitmapResource, file, options);
    }

    /**
     * Converts the framework metadata into the compat type by a parcel round trip, keeping the
     * framework object on the result; a controller with no metadata yields null.
     */
    public MediaMetadataCompat getMetadata() {
        MediaMetadata metadata = ((MediaControllerCompat.MediaControllerImplApi21) first).mControllerFwk
                .getMetadata();
        MediaMetadataCompat compat;
        if (metadata != null) {
            SimpleMap keysType = MediaMetadataCompat.METADATA_KEYS_TYPE;
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            // The parcel must be rewound to 0 after writing, otherwise reading would start at the
            // end and find no data.
            parcel.setDataPosition(0);
            compat = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            // The parcel goes back to the system pool once the compat copy has been read out of
            // it.
            parcel.recycle();
            compat.mMetadataFwk = metadata;
        } else {
            compat = null;
        }
        return compat;
    }

    /**
     * Synchronized with getOrAddEntryList on this instance, so bucket order and entry lists are
     * read consistently.
     */
    public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList list = new ArrayList<>();
        for (String bucket : (ArrayList<String>) first) {
            List entries = (List) ((HashMap) second).get(bucket);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry entry : (List<DecoderEntry>) entries) {
                // An entry qualifies when it accepts a supertype of the given data class and
                // produces a subtype of the requested resource class; for example data InputStream
                // with an entry accepting InputStream and producing Bitmap, and a request for
                // Object, adds Bitmap.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !list.contains(entry.resourceClass)) {
                    list.add(entry.resourceClass);
                }
            }
        }
        return list;
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return ((MediaCodec) first).getInputBuffer(index);
    }

    /**
     * The types array in first runs parallel to the outputs array in second, and the first index
     * whose type matches selects the output.
     */
    public SampleOutput track(int type) {
        int[] trackTypes = (int[]) first;
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return ((SampleQueueOutput[]) second)[i];
            }
        }
        // An unknown type is logged and given a discarding output, so its samples are dropped
        // instead of failing extraction.
        MediaLog.e("BaseMediaChunkOutput", "Unmatched track of type: " + type);
        return new DiscardingSampleOutput();
    }

    @Override
    public void releaseOutputBuffer(int index, long renderTimeStampNs) {
        ((MediaCodec) first).releaseOutputBuffer(index, renderTimeStampNs);
    }

    /**
     * Returns the settled value without blocking; a null future yields null, and a caught
     * exception is stored in second before null is returned.
     */
    public Object getValue() {
        SettledFuture future = (SettledFuture) first;
        if (future != null) {
            try {
                // the value is already settled, so these never throw
                if (false) {
                    throw (InterruptedException) null;
                }
                if (false) {
                    throw (ExecutionException) null;
                }
                return future.value;
            } catch (InterruptedException | ExecutionException e) {
                second = e;
                return null;
            }
        }
        return null;
    }

    /**
     * Every request carries arg1 1, the bundle as data and a replyTo messenger for answers;
     * Messenger.send throws RemoteException when the receiving side is gone.
     */
    public void sendRequest(int what, Bundle bundle, Messenger replyTo) throws RemoteException {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 1;
        message.setData(bundle);
        message.replyTo = replyTo;
        ((Messenger) first).send(message);
    }

    @Override
    public void onPossiblePoints(List list) {
        // Keeps at most 20 possible points in the viewfinder; points arriving after that are
        // dropped there, but the callback still receives the full list.
        for (ResultPoint point : (List<ResultPoint>) list) {
            ViewfinderView viewFinder = ((DecoratedBarcodeView) second).viewFinder;
            if (viewFinder.possibleResultPoints.size() < 20) {
                viewFinder.possibleResultPoints.add(point);
            }
        }
        ((ScanCallback) first).onPossiblePoints(list);
    }

    @Override
    public void onReceived(String name, EventedValue value) {
        boolean finished = ((CastSession) first).finished;
    }

    /**
     * Returns the spannable that handleEmoji created, or null when no emoji needed a span.
     */
    @Override
    public Object getResult() {
        return (UnprecomputeTextOnModificationSpannable) first;
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        ((MediaCodec) first).setVideoScalingMode(scalingMode);
    }

    public void dispatchOnFragmentPreCreated(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentPreCreated(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * Appends the bucket to the order list only the first time it is seen, so a repeated bucket
     * keeps its original priority.
     */
    public synchronized List getOrAddEntryList(String bucket) {
        if (!((ArrayList) first).contains(bucket)) {
            ((ArrayList) first).add(bucket);
        }
        // The entry list is created lazily and returned live, so callers register decoders by
        // adding to it directly.
        List list = (List) ((HashMap) second).get(bucket);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) second).put(bucket, list);
        }
        return list;
    }

    @Override
    public void flush() {
        ((MediaCodec) first).flush();
    }

    @Override
    public void detachOutputSurface() {
        ((MediaCodec) first).detachOutputSurface();
    }

    /**
     * A null handler means no listener was given to the constructor, and then the event is not
     * posted.
     */
    public void disabled(DecoderCounterSet counters) {
        // synchronizes with pending counter updates before they are reported
        synchronized (counters) {}
        Handler handler = (Handler) first;
        if (handler != null) {
            // The task carries event code 1 and the counters, and runs later on the handler's
            // thread.
            handler.post(new RendererEventTask(this, counters, 1));
        }
    }

    @Override
    public void setParameters(Bundle params) {
        ((MediaCodec) first).setParameters(params);
    }

    /**
     * Besides recursing upward, this dispatcher completes any pending view attachment for the
     * fragment whose view was just created.
     */
    public void dispatchOnFragmentViewCreated(Fragment fragment, View view, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentViewCreated(fragment, view, true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
            FragmentManager fragmentManager = (FragmentManager) second;
            // Matches the callback by fragment identity, so only the attach callback registered
            // for this exact fragment acts.
            if (fragment == callback.fragment) {
                CodecWrapper dispatcher = fragmentManager.mLifecycleCallbacksDispatcher;
                // Locks the holder list so the index scan and removal see one consistent state
                // against other code synchronizing on it; removal makes the attach callback fire
                // at most once.
                synchronized ((CopyOnWriteArrayList) dispatcher.first) {
                    int size = ((CopyOnWriteArrayList) dispatcher.first).size();
                    for (int i = 0; i < size; i++) {
                        if (((FragmentLifecycleCallbacksHolder) ((CopyOnWriteArrayList) dispatcher.first).get(i)).callback
                                == callback) {
                            ((CopyOnWriteArrayList) dispatcher.first).remove(i);
                            break;
                        }
                    }
                }
                FragmentStateAdapter adapter = callback.adapter;
                FrameLayout container = callback.container;
                adapter.getClass();
                // The newly created view is moved into the container that was waiting for it.
                FragmentStateAdapter.addViewToContainer(view, container);
            }
        }
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        ((MediaCodec) first).releaseOutputBuffer(index, render);
    }

    /**
     * Reuses one byte buffer and data stream, reset on each call, so the returned array holds only
     * this message; two encodes on one instance must not run at the same time.
     */
    public byte[] encodeEvent(EventMessageData eventMessage) {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) first;
        byteArrayOutputStream.reset();
        DataOutputStream dataOutputStream = (DataOutputStream) second;
        try {
            // writeBytes keeps only the low byte of each char, so the scheme and value are written
            // as one byte per character.
            dataOutputStream.writeBytes(eventMessage.schemeIdUri);
            dataOutputStream.writeByte(0);
            String value = eventMessage.value;
            // A null value is written as empty, so the zero terminator still follows; for example
            // scheme "urn:x", null value and a 4-byte payload give 5+1+0+1+8+8+4 = 27 bytes.
            dataOutputStream.writeBytes(value == null ? "" : value);
            dataOutputStream.writeByte(0);
            // Duration and id are written as 8-byte big-endian longs before the raw message
            // payload.
            dataOutputStream.writeLong(eventMessage.durationMs);
            dataOutputStream.writeLong(eventMessage.id);
            dataOutputStream.write(eventMessage.messageData);
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Once the device connects, playback of the screen's current media URL and name starts, unless
     * the session already finished.
     */
    @Override
    public void onConnected() {
        if (!((CastSession) first).finished) {
            CastScreen screen = (CastScreen) second;
            screen.controller.play(screen.media.getUrl(),
                    screen.media.getName(), screen);
        }
    }

    /**
     * Keeps the last good copy as the backup before the base file is rewritten.
     */
    public AtomicFileStream startWrite() throws IOException {
        File baseFile = (File) first;
        if (baseFile.exists()) {
            File backupFile = (File) second;
            // With no backup yet, the base is renamed to become it; a failed rename is only logged
            // and writing still goes ahead.
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    MediaLog.w("AtomicFile",
                            "Couldn't rename file " + baseFile + " to backup file " + backupFile);
                }
            } else {
                // When a backup already exists it is kept as the good copy and the half-written
                // base is deleted instead.
                baseFile.delete();
            }
        }
        AtomicFileStream stream;
        try {
            stream = new AtomicFileStream(baseFile);
        } catch (FileNotFoundException e) {
            // A missing directory is the likely cause of FileNotFoundException, so the parent
            // directories are created and the open is retried once; a null parent or a failed
            // mkdirs gives up with an IOException.
            File parentFile = baseFile.getParentFile();
            if (parentFile == null || !parentFile.mkdirs()) {
                throw new IOException("Couldn't create " + baseFile, e);
            }
            try {
                stream = new AtomicFileStream(baseFile);
            } catch (FileNotFoundException e1) {
                throw new IOException("Couldn't create " + baseFile, e1);
            }
        }
        return stream;
    }

    /**
     * The relay is bound to this wrapper and the client listener, so frame-rendered callbacks from
     * the codec reach the listener on the given handler.
     */
    @Override
    public void setOnFrameRenderedListener(MediaCodecAdapter.OnFrameRenderedListener listener, Handler handler) {
        OnFrameRenderedRelay frameListener = new OnFrameRenderedRelay(this,
                listener, 1);
        ((MediaCodec) first).setOnFrameRenderedListener(frameListener, handler);
    }

    /**
     * Resume events take the same upward path through each ancestor's dispatcher.
     */
    public void dispatchOnFragmentResumed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentResumed(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * Reads the host activity first, so the manager must already have a host or this throws before
     * any dispatch.
     */
    public void dispatchOnFragmentPreAttached(boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) second;
        CompatActivity context = fragmentManager.mHost.mActivity;
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentPreAttached(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return ((MediaCodec) first).getOutputBuffer(index);
    }

    /**
     * Save-state events are forwarded to ancestors before this manager's holders are walked.
     */
    public void dispatchOnFragmentSaveInstanceState(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentSaveInstanceState(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * A timeout of 0 makes this non-blocking; MediaCodec returns a negative index when no input
     * buffer is free.
     */
    @Override
    public int dequeueInputBufferIndex() {
        return ((MediaCodec) first).dequeueInputBuffer(0L);
    }

    /**
     * Ending the animator jumps it to its final state so the cancelled operation leaves views as
     * the animation would have.
     */
    @Override
    public void onCancel() {
        ((Animator) first).end();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager",
                    "Animator from operation " + (SpecialEffectsController.Operation) second + " has been canceled.");
        }
    }

    /**
     * Start events follow the upward recursion used by every lifecycle dispatcher here.
     */
    public void dispatchOnFragmentStarted(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentStarted(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * Wraps the default parser from first in a filtering parser using the list in second.
     */
    @Override
    public LoadableParser createPlaylistParser() {
        return new FilteringPlaylistParser(((DefaultParserFactory) first)
                .createPlaylistParser(), (List) second, 23);
    }

    /**
     * As with pre-attach, the host activity is read first, so an unhosted manager fails here.
     */
    public void dispatchOnFragmentAttached(boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) second;
        CompatActivity context = fragmentManager.mHost.mActivity;
        Fragment parent = fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentAttached(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * Same wrapping as the no-argument overload, passing the multivariant and previous media
     * playlists to the inner parser.
     */
    @Override
    public LoadableParser createPlaylistParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousMediaPlaylist) {
        return new FilteringPlaylistParser(((DefaultParserFactory) first)
                .createPlaylistParser(multivariantPlaylist, previousMediaPlaylist), (List) second, 23);
    }

    public PermissionRequestBuilder permissions(String... permissions) {
        // The array is copied, so later changes to the caller's array do not alter the request.
        List list = ListFactory.listOf(Arrays.copyOf(permissions, permissions.length));
        LinkedHashSet normalPermissions = new LinkedHashSet<>();
        LinkedHashSet specialPermissions = new LinkedHashSet<>();
        int osVersion = Build.VERSION.SDK_INT;
        Fragment fragment = (Fragment) second;
        CompatActivity activity = (CompatActivity) first;
        int targetSdkVersion;
        // Target SDK comes from the activity when present, otherwise from the fragment, whose
        // requireContext throws if it is not attached.
        if (activity != null) {
            targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        } else {
            targetSdkVersion = fragment.requireContext().getApplicationInfo().targetSdkVersion;
        }
        // LinkedHashSets keep request order and drop duplicates while names are split by
        // membership in the special set.
        for (String permission : (List<String>) list) {
            if (SpecialPermissions.ALL.contains(permission)) {
                specialPermissions.add(permission);
                continue;
            }
            normalPermissions.add(permission);
        }
        // The && binds tighter than ||, so background location becomes a normal request on API 29,
        // or on API 30 only when the target is below 30; for example OS 30 with target 29 moves
        // it, OS 30 with target 30 keeps it special.
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                && (osVersion == 29 || osVersion == 30 && targetSdkVersion < 30)) {
            specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // Notifications become a normal runtime request only when both OS and target are 33 or
        // higher.
        if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS") && osVersion >= 33 && targetSdkVersion >= 33) {
            specialPermissions.remove("android.permission.POST_NOTIFICATIONS");
            normalPermissions.add("android.permission.POST_NOTIFICATIONS");
        }
        // The builder starts with fresh empty result sets, so nothing carries over from an earlier
        // request.
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.lightColor = -1;
        builder.permissionsWontRequest = new LinkedHashSet<>();
        builder.grantedPermissions = new LinkedHashSet<>();
        builder.deniedPermissions = new LinkedHashSet<>();
        builder.permanentDeniedPermissions = new LinkedHashSet<>();
        new LinkedHashSet<>();
        builder.tempPermanentDeniedPermissions = new LinkedHashSet<>();
        builder.forwardPermissions = new LinkedHashSet<>();
        if (activity != null) {
            builder.activity = activity;
        }
        // Without an activity the fragment's activity is used, and requireActivity throws if the
        // fragment is not attached.
        if (activity == null && fragment != null) {
            builder.activity = fragment.requireActivity();
        }
        builder.fragment = fragment;
        builder.normalPermissions = normalPermissions;
        builder.specialPermissions = specialPermissions;
        return builder;
    }

    @Override
    public void onListUpdated(List list) {}

    /**
     * INFO_OUTPUT_BUFFERS_CHANGED is consumed here, so callers see only a buffer index or the
     * other status codes; the timeout of 0 keeps each attempt non-blocking.
     */
    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        int index;
        do {
            index = ((MediaCodec) first).dequeueOutputBuffer(info, 0L);
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
        return index;
    }

    /**
     * Stop events are forwarded to ancestors in the same way as the other lifecycle events.
     */
    public void dispatchOnFragmentStopped(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentStopped(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * View-destroyed events also recurse to ancestors before this manager's holders are visited.
     */
    public void dispatchOnFragmentViewDestroyed(boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) second).mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchOnFragmentViewDestroyed(true);
        }
        for (FragmentLifecycleCallbacksHolder holder : (CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) first) {
            if (onlyRecursive) {
                holder.getClass();
                continue;
            }
            FragmentViewAttachCallback callback = holder.callback;
        }
    }

    /**
     * Under the stream's own lock, the mark limit is raised to the current buffer length.
     */
    @Override
    public void onObtainBounds() {
        RecyclingBufferedStream stream = (RecyclingBufferedStream) first;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    /**
     * Synchronizes on the map so concurrent registrations do not corrupt it; the key combines
     * model, resource and transcode classes, and a repeated triple replaces its earlier list.
     */
    public void put(Class modelClass, Class resourceClass, Class transcodeClass, List resourceClasses) {
        synchronized ((SimpleMap) second) {
            ((SimpleMap) second)
                    .put(new ClassTripleKey(modelClass, resourceClass, transcodeClass), resourceClasses);
        }
    }

    @Override
    public void onDecodeComplete(Bitmap bitmap, BitmapRecycler pool) {
        try {
            // An IOException recorded by the stream during decoding means the bitmap is unusable.
            IOException streamException = ((ExceptionCatchingStream) second).exception;
            if (streamException != null) {
                if (bitmap != null) {
                    // The bitmap goes back to the pool before the error is thrown, so its memory
                    // can be reused.
                    pool.put(bitmap);
                }
                throw streamException;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked IOException escape this method, which declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns strategy code 2 regardless of the options passed.
     */
    @Override
    public int getEncodeStrategy(LoadOptions options) {
        return 2;
    }

    /**
     * Data is always taken from offset 0 of the input buffer.
     */
    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) first).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Returning true on every path tells the processor to keep scanning for more emoji.
     */
    @Override
    public boolean handleEmoji(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer rasterizer) {
        // 4 marks emoji that are rendered by the system font
        if ((rasterizer.mCache & 4) > 0) {
            return true;
        }
        // The spannable is created only when the first emoji needs a span; a Spannable input is
        // wrapped directly, any other text is copied into a SpannableString.
        if (first == null) {
            first = new UnprecomputeTextOnModificationSpannable(sequence instanceof Spannable ? (Spannable) sequence
                    : new SpannableString(sequence));
        }
        ((EmojiSpanFactory) second).getClass();
        TypefaceEmojiSpan span = new TypefaceEmojiSpan(rasterizer);
        ((UnprecomputeTextOnModificationSpannable) first).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Uses the platform crypto info from the sample's crypto data, with offset 0 as for clear
     * buffers.
     */
    @Override
    public void queueSecureInputBuffer(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        MediaCodec.CryptoInfo info = cryptoInfo.platformCryptoInfo;
        ((MediaCodec) first).queueSecureInputBuffer(index, 0, info, presentationTimeUs, flags);
    }

    @Override
    public void release() {
        CodecLoudnessHelper loudnessHelper = (CodecLoudnessHelper) second;
        MediaCodec codec = (MediaCodec) this.first;
        int sdkInt;
        try {
            sdkInt = PlatformUtil.SDK_INT;
            // Only API 30 to 32 stop the codec before release.
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop();
            }
        } catch (Throwable e) {
            if (PlatformUtil.SDK_INT >= 35 && loudnessHelper != null) {
                loudnessHelper.removeMediaCodec(codec);
            }
            codec.release();
            throw e;
        }
        // On API 35 and above the codec leaves the loudness helper before release, matching its
        // registration in the constructor.
        if (sdkInt >= 35 && loudnessHelper != null) {
            loudnessHelper.removeMediaCodec(codec);
        }
        codec.release();
    }

    /**
     * General constructor that stores both collaborators as given.
     */
    public CodecWrapper(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The byte marker selects this overload: kind 4 builds the bucket order list and entry map
     * used by the registry methods, 18 a concurrent map, 28 a 512-byte initial buffer with a data
     * stream over it for encodeEvent, and any other kind an atomic reference with a map.
     */
    public CodecWrapper(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 4:
                first = new ArrayList<>();
                second = new HashMap<>();
                return;
            case 18:
                first = new ConcurrentHashMap<>();
                return;
            case 28: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                first = stream;
                second = new DataOutputStream(stream);
                return;
            }
            default:
                first = new AtomicReference<>();
                second = new SimpleMap();
                return;
        }
    }

    /**
     * The device argument is not kept; only the session and screen are stored.
     */
    public CodecWrapper(CastSession session, CastScreen screen, Device device) {
        this.kind = 17;
        this.first = session;
        this.second = screen;
    }

    /**
     * The scan callback goes in first and the barcode view in second, matching onResult and
     * onPossiblePoints.
     */
    public CodecWrapper(DecoratedBarcodeView barcodeView, ScanCallback callback) {
        this.kind = 29;
        this.second = barcodeView;
        this.first = callback;
    }

    public CodecWrapper(File file) {
        this.kind = 26;
        this.first = file;
        // The backup path appends ".bak" to the full path, so "cache.json" pairs with
        // "cache.json.bak".
        this.second = new File(file.getPath() + ".bak");
    }

    public CodecWrapper(FragmentManager fragmentManager) {
        this.kind = 11;
        // Starts with no registered lifecycle holders; the manager in second links dispatch to the
        // parent chain.
        this.first = new CopyOnWriteArrayList<>();
        this.second = fragmentManager;
    }

    public CodecWrapper(App app) {
        this.kind = 25;
        this.first = app;
    }

    /**
     * Thread supplier variant 0 goes in first for callbacks and variant 1 in second for queueing,
     * the order createAdapter reads them in.
     */
    public CodecWrapper(int trackType) {
        this.kind = 12;
        HandlerThreadSupplier callbackThreadSupplier = new HandlerThreadSupplier(trackType,
                0);
        HandlerThreadSupplier queueingThreadSupplier = new HandlerThreadSupplier(trackType,
                1);
        this.first = callbackThreadSupplier;
        this.second = queueingThreadSupplier;
    }

    public CodecWrapper(MediaCodec codec, CodecLoudnessHelper loudnessHelper) {
        this.kind = 13;
        this.first = codec;
        this.second = loudnessHelper;
        // Loudness registration happens only on API 35 and above with a helper.
        if (PlatformUtil.SDK_INT >= 35 && loudnessHelper != null) {
            LoudnessCodecController controller = loudnessHelper.platformController;
            // The codec is tracked when there is no platform controller or the controller accepts
            // it; the add result, false for a codec already in the set, is passed to
            // MediaLog.checkState.
            if (controller == null || controller.addMediaCodec(codec)) {
                MediaLog.checkState(loudnessHelper.mediaCodecs.add(codec));
            }
        }
    }

    public CodecWrapper(Handler handler, RendererEvents listener) {
        this.kind = 24;
        // The handler is kept only with a listener, and getClass rejects a null handler in that
        // case with NullPointerException.
        if (listener != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        this.first = handler;
        this.second = listener;
    }

    /**
     * Animation instances keep first set and second null; animator instances use the opposite
     * layout.
     */
    public CodecWrapper(Animation animation) {
        this.kind = 10;
        this.first = animation;
        this.second = null;
    }

    public CodecWrapper(Animator animator) {
        this.kind = 10;
        this.first = null;
        this.second = animator;
    }

    public CodecWrapper(Activity activity, MediaSessionCompat.Token token) {
        this.kind = 6;
        // A null token is rejected before any other setup.
        if (token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        Collections.synchronizedSet(new HashSet<>());
        this.second = token;
        // The controller implementation is chosen by the running API level, 29 or above versus
        // older.
        if (Build.VERSION.SDK_INT >= 29) {
            this.first = new MediaControllerCompat.MediaControllerImplApi29(activity, token);
        } else {
            this.first = new MediaControllerCompat.MediaControllerImplApi21(activity, token);
        }
    }

    public CodecWrapper(EditText editText) {
        this.kind = 20;
        this.first = editText;
        // The watcher is attached before the factory is set, so edits are processed for emoji from
        // the start.
        EmojiInputWatcher watcher = new EmojiInputWatcher(editText);
        this.second = watcher;
        editText.addTextChangedListener(watcher);
        if (EmojiEditableMaker.instance == null) {
            Object lock = EmojiEditableMaker.LOCK;
            synchronized (lock) {
                // Checked again inside the lock so concurrent constructors create only one shared
                // factory.
                if (EmojiEditableMaker.instance == null) {
                    EmojiEditableMaker maker = new EmojiEditableMaker();
                    try {
                        // The DynamicLayout watcher class is looked up without initializing it; if
                        // the lookup fails, the factory is still installed.
                        EmojiEditableMaker.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher",
                                false, EmojiEditableMaker.class.getClassLoader());
                    } catch (Throwable e) {
                        // the platform watcher class is optional
                    }
                    EmojiEditableMaker.instance = maker;
                }
            }
        }
        editText.setEditableFactory(EmojiEditableMaker.instance);
    }

    public CodecWrapper(PagerView pager) {
        this.kind = 0;
        this.second = pager;
        // The Rect is allocated once here and reused by every inset pass.
        this.first = new Rect();
    }

    /**
     * T is erased, so the cast is unchecked and the throwable is rethrown unchanged; the
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
