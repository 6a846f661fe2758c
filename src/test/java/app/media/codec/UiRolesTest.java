/*
 * Robolectric tests for UI helpers and listeners reached through CodecWrapper. They cover
 * notifications, error text and toasts, a progress dialog, cast session events, a barcode point
 * relay, permission splitting, animator cancel, emoji input and spans, and window insets for a
 * pager and for padding. The static helpers keep their current dialog and toast in
 * UiHelper.notifier, in its first and second fields. The tests read those fields to check that a
 * new call replaces or cancels the previous one. The activity field gives each test a set-up
 * CompatActivity for views and dialogs.
 */
package app.media.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Insets;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHost;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;

import com.fongmi.android.tv.App;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.xxyy.tv.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.media.CodecHelper;
import appcompat.CompatActivity;
import appcompat.CompatAlertDialog;
import cast.CastController;
import cast.CastMedia;
import cast.CastScreen;
import common.RelativeInsetPadding;
import compat.NotificationCompatManager;
import dlna.CastSession;
import emoji.EmojiSpanFactory;
import emojiedit.EmojiEditableMaker;
import emojiedit.EmojiInputWatcher;
import permission.PermissionRequestBuilder;
import scan.ScanCallback;
import scan.ScanResult;
import ui.UiHelper;
import viewinsets.InsetsSnapshot;

@RunWith(RobolectricTestRunner.class)
public class UiRolesTest {
    private final CompatActivity activity = Robolectric.buildActivity(CompatActivity.class).setup().get();

    /**
     * Each call builds a new object, so identity checks can tell the notifications apart.
     */
    private static Notification notification() {
        return new Notification.Builder(App.instance, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build();
    }

    @Test
    public void notificationNeedsThePermissionAndReplacesTheLastOne() {
        NotificationManager manager = App.instance.getSystemService(NotificationManager.class);
        // Without POST_NOTIFICATIONS granted, the post is dropped and the manager stays empty.
        CodecWrapper.postNotification(notification());
        assertEquals(0, shadowOf(manager).size());

        shadowOf(App.instance).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Once the permission is granted, every post uses id 9527 with no tag. The second post
        // therefore replaces the first, and only the last remains.
        CodecWrapper.postNotification(notification());
        Notification last = notification();
        CodecWrapper.postNotification(last);
        assertEquals(1, shadowOf(manager).size());
        assertSame(last, shadowOf(manager).getNotification(null, 9527));

        Notification sideChannel = notification();
        // A notification flagged for the side channel goes through the compat side-channel manager
        // instead. That manager is created once and reused, and posting through it removes the
        // earlier notification with the same id, leaving the platform manager empty.
        sideChannel.extras.putBoolean("android.support.useSideChannel", true);
        CodecWrapper.postNotification(sideChannel);
        Object queue = NotificationCompatManager.sideChannelManager;
        CodecWrapper.postNotification(sideChannel);
        assertSame(queue, NotificationCompatManager.sideChannelManager);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void errorTextAndToasts() {
        // getError joins the resource text and the exception message with a newline, and leaves
        // out an empty message.
        assertEquals("Device offline\nboom", CodecWrapper.getError(R.string.device_offline, new Exception("boom")));
        assertEquals("Device offline", CodecWrapper.getError(R.string.device_offline, new Exception("")));

        // show keeps its current toast in notifier.second.
        CodecWrapper.show("first");
        Toast first = (Toast) UiHelper.notifier.second;
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        // An empty text cancels the current toast and shows nothing new, so the stored toast is
        // still the first one.
        CodecWrapper.show("");
        assertTrue(shadowOf(first).isCancelled());
        assertSame(first, UiHelper.notifier.second);
        // A resource id of 0 shows nothing, while a real id shows its text, which makes two toasts
        // in total.
        CodecWrapper.show(0);
        CodecWrapper.show(R.string.device_offline);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Device offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressDialogShowsAProgressBarAndDismisses() {
        // progress shows a dialog whose view is a ProgressBar and stores it in notifier.first.
        CodecWrapper.progress(activity);
        CompatAlertDialog first = (CompatAlertDialog) UiHelper.notifier.first;
        assertTrue(first.isShowing());
        assertTrue(shadowOf(first).getView() instanceof ProgressBar);
        // A second call dismisses the open dialog before showing and storing a new one.
        CodecWrapper.progress(activity);
        assertFalse(first.isShowing());
        CompatAlertDialog second = (CompatAlertDialog) UiHelper.notifier.first;
        assertNotSame(first, second);
        // dismiss closes whichever dialog is currently stored.
        CodecWrapper.dismiss();
        assertFalse(second.isShowing());
    }

    @Test
    public void castEventsActOnlyWhileTheSessionLasts() {
        CastSession session = new CastSession();
        CastScreen screen = new CastScreen();
        screen.controller = new CastController();
        screen.media = new CastMedia("http://host/a.mp4", "a");
        // The listener acts on cast events only while the session is not finished.
        CodecWrapper listener = new CodecWrapper(session, screen, null);
        // onConnected hands the media's url and name to the controller, with the screen as its
        // callback.
        listener.onConnected();
        assertEquals("http://host/a.mp4", screen.controller.url);
        assertEquals("a", screen.controller.name);
        assertSame(screen, screen.controller.callback);
        // Losing the device and disconnecting each show the device offline toast.
        listener.onDeviceLost();
        listener.onDisconnected();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Device offline", ShadowToast.getTextOfLatestToast());

        // After the session finishes, all three events do nothing: the fresh controller gets no
        // url, and the toast count stays at 2.
        session.finished = true;
        screen.controller = new CastController();
        listener.onConnected();
        listener.onDeviceLost();
        listener.onDisconnected();
        assertNull(screen.controller.url);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void scanRelayKeepsTwentyPointsAndPassesAllOn() {
        List<Object> relayed = new ArrayList<>();
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onResult(ScanResult result) {
                relayed.add(result);
            }

            @Override
            public void onPossiblePoints(List list) {
                relayed.add(list);
            }
        };
        DecoratedBarcodeView view = new DecoratedBarcodeView();
        CodecWrapper relay = new CodecWrapper(view, callback);
        List<ResultPoint> points = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            points.add(new ResultPoint(i, i));
        }
        // Only the first 20 of the 25 points reach the view finder, while the callback receives
        // the full list. The result is passed straight on after it.
        relay.onPossiblePoints(points);
        assertEquals(points.subList(0, 20), view.viewFinder.possibleResultPoints);
        ScanResult result = new ScanResult();
        relay.onResult(result);
        assertEquals(List.of(points, result), relayed);
    }

    @Test
    public void permissionsAreSplitIntoNormalAndSpecial() {
        // Duplicates are dropped and order is kept. SYSTEM_ALERT_WINDOW and
        // ACCESS_BACKGROUND_LOCATION go to the special set, and the others to the normal set.
        PermissionRequestBuilder builder = new CodecWrapper(activity, null, 0).permissions("android.permission.CAMERA",
                "android.permission.CAMERA", "android.permission.SYSTEM_ALERT_WINDOW",
                "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_BACKGROUND_LOCATION");
        assertEquals(List.of("android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS"),
                new ArrayList<>(builder.normalPermissions));
        assertEquals(List.of("android.permission.SYSTEM_ALERT_WINDOW", "android.permission.ACCESS_BACKGROUND_LOCATION"),
                new ArrayList<>(builder.specialPermissions));
        assertSame(activity, builder.activity);

        // Given a fragment instead of an activity, the builder takes the activity from the
        // fragment manager's host and keeps the fragment as well.
        Fragment fragment = new Fragment();
        fragment.mFragmentManager = new FragmentManager();
        fragment.mFragmentManager.mHost = new FragmentHost();
        fragment.mFragmentManager.mHost.mActivity = activity;
        builder = new CodecWrapper(null, fragment, 0).permissions("android.permission.CAMERA");
        assertSame(activity, builder.activity);
        assertSame(fragment, builder.fragment);
    }

    @Test
    public void animatorCancelEndsItAndLogs() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.start();
        // Verbose logging is enabled for the FragmentManager tag so the cancel message is
        // recorded.
        ShadowLog.setLoggable("FragmentManager", 2);
        // onCancel ends the running animator, which jumps to its final value 1, and then logs that
        // the operation was canceled.
        new CodecWrapper(animator, new SpecialEffectsController.Operation(), 0).onCancel();
        assertFalse(animator.isRunning());
        assertEquals(1f, animator.getAnimatedValue());
        assertTrue(ShadowLog.getLogsForTag("FragmentManager").get(0).msg.endsWith("has been canceled."));
    }

    @Test
    public void emojiInputSharesOneEditableFactory() {
        EditText first = new EditText(activity);
        EditText second = new EditText(activity);
        // Each wrapper installs an emoji editable factory and an input watcher on its EditText.
        // Both fields must end up with the same factory instance.
        new CodecWrapper(first);
        new CodecWrapper(second);
        Object factory = ReflectionHelpers.getField(first, "mEditableFactory");
        assertTrue(factory instanceof EmojiEditableMaker);
        assertSame(factory, ReflectionHelpers.getField(second, "mEditableFactory"));
        assertTrue(shadowOf(first).getWatchers().get(0) instanceof EmojiInputWatcher);
    }

    @Test
    public void emojiSpansSkipSystemEmoji() {
        CodecWrapper spans = new CodecWrapper(null, new EmojiSpanFactory(), 0);
        TypefaceEmojiRasterizer system = new TypefaceEmojiRasterizer();
        // With mCache at 4, the rasterizer counts as a system emoji. handleEmoji still returns
        // true but adds no span and sets no result.
        system.mCache = 4;
        SpannableString text = new SpannableString("ab");
        assertTrue(spans.handleEmoji(text, 0, 1, system));
        assertNull(spans.getResult());
        // A default rasterizer gets a span over its range, so exactly one span exists, starting at
        // index 1.
        assertTrue(spans.handleEmoji(text, 1, 2, new TypefaceEmojiRasterizer()));
        assertTrue(spans.getResult() != null);
        TypefaceEmojiSpan[] set = text.getSpans(0, 2, TypefaceEmojiSpan.class);
        assertEquals(1, set.length);
        assertEquals(1, text.getSpanStart(set[0]));
    }

    private static InsetsSnapshot insets(int left, int top, int right, int bottom) {
        return new InsetsSnapshot(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(left, top, right, bottom)).build());
    }

    @Test
    public void pagerReportsTheSmallestInsetOfItsPages() {
        PagerView pager = new PagerView(activity);
        pager.addView(new View(activity));
        pager.addView(new View(activity) {
            @Override
            public WindowInsets onApplyWindowInsets(WindowInsets applied) {
                return applied.replaceSystemWindowInsets(0, 10, 3, 7);
            }
        });
        // Each page is offered the insets. The plain view leaves 24,10,5,7, and the second page
        // narrows them to 0,10,3,7. The smallest value per side is reported: min(24,0)=0,
        // min(10,10)=10, min(5,3)=3, min(7,7)=7.
        InsetsSnapshot result = new CodecWrapper(pager).onApplyInsets(pager, insets(24, 10, 5, 7));
        assertEquals(List.of(0, 10, 3, 7), List.of(result.getLeftInset(), result.getTopInset(),
                result.getRightInset(), result.getBottomInset()));
    }

    @Test
    public void paddingListenerAddsTheSideInsetsByLayoutDirection() {
        RelativeInsetPadding initial = new RelativeInsetPadding();
        initial.start = 5;
        initial.top = 1;
        View view = new View(activity);
        // Padding is the initial padding plus the insets: start 5 plus left 10 gives 15, top 1
        // plus 0 stays 1, end 0 plus right 20 gives 20, and bottom 0 plus 7 gives 7.
        CodecWrapper listener = new CodecWrapper(new CodecHelper(), initial, 1);
        listener.onApplyInsets(view, insets(10, 0, 20, 7));
        listener.onApplyInsets(view, insets(10, 0, 20, 7));
        assertEquals(List.of(15, 1, 20, 7), List.of(view.getPaddingStart(), view.getPaddingTop(),
                view.getPaddingEnd(), view.getPaddingBottom()));
        // Applying the insets twice gives the same padding and leaves initial unchanged, so each
        // pass adds to the saved initial values rather than to the current padding.
        assertEquals(5, initial.start);
        View rtl = new View(activity) {
            @Override
            public int getLayoutDirection() {
                return LAYOUT_DIRECTION_RTL;
            }
        };
        // In right-to-left layout, start takes the right inset and end the left one: start 5 plus
        // 20 is 25, and end 0 plus 10 is 10.
        listener.onApplyInsets(rtl, insets(10, 0, 20, 7));
        assertEquals(List.of(25, 10), List.of(rtl.getPaddingStart(), rtl.getPaddingEnd()));
    }
}
