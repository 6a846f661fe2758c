package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.OoOo0oOoO0Oo0Oo0_2;
import android.support.v4.media.session.OoOoOo0O0o0oO0o0_2;
import android.support.v4.media.session.oOoOo0O0Oo0o0OoO_2;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.OoO0oOoO0o0OoOo0_2;
import androidx.fragment.app.OoOo0OoOo0oO0O0O_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import app.media.codec.CodecWrapper;
import suppliers.DefaultInstance;
import timing.StartupClock;

@RunWith(RobolectricTestRunner.class)
public class CallbackRolesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void viewCreatedReachesTheParentAndPlacesTheAwaitedView() {
        List<Fragment> asked = new ArrayList<>();
        FragmentManager parentManager = new FragmentManager();
        parentManager.mParent = new Fragment() {
            @Override
            public FragmentManager getParentFragmentManager() {
                asked.add(this);
                return new FragmentManager();
            }
        };
        Fragment parent = new Fragment();
        parent.mFragmentManager = parentManager;
        FragmentManager manager = new FragmentManager();
        manager.mParent = parent;

        Fragment fragment = new Fragment();
        OoO0oOoO0o0OoOo0_2 other = holder(new Fragment(), new FrameLayout(activity));
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        OoO0oOoO0o0OoOo0_2 awaiting = holder(fragment, container);
        List<OoO0oOoO0o0OoOo0_2> holders = (List<OoO0oOoO0o0OoOo0_2>) manager.mLifecycleCallbacksDispatcher.first;
        holders.add(other);
        holders.add(awaiting);
        View view = new View(activity);
        new FrameLayout(activity).addView(view);

        manager.mLifecycleCallbacksDispatcher.dispatchOnFragmentViewCreated(fragment, view, false);
        assertEquals(1, asked.size());
        assertEquals(List.of(other), holders);
        assertEquals(1, container.getChildCount());
        assertSame(view, container.getChildAt(0));
    }

    private static OoO0oOoO0o0OoOo0_2 holder(Fragment fragment, FrameLayout container) {
        OoOo0oOoO0Oo0Oo0_2 callback = new OoOo0oOoO0Oo0Oo0_2();
        callback.oOoO0OoO0oOo0oOo = fragment;
        callback.oOoOoOo0oO0oO0o0 = new FragmentStateAdapter();
        callback.oOoOoO0oOoO0OoOo = container;
        return new OoO0oOoO0o0OoOo0_2(callback);
    }

    @Test
    public void viewModelFactoryAndImageLoaderLifecycle() {
        CodecHelper helper = new CodecHelper();
        assertTrue(((OoOo0OoOo0oO0O0O_2) helper.oOoOoOoOoOoOoO0o(Object.class)).flag);
        assertTrue(((OoOo0OoOo0oO0O0O_2) helper.OoOoOo0O0Oo0o0oO(Object.class, null)).flag);
        int[] started = new int[1];
        helper.oOoO0OoO0oOo0oOo(() -> started[0]++);
        helper.OoOoO0o0oO0O0O0O(() -> started[0]++);
        assertEquals(1, started[0]);
    }

    @Test
    public void mediaControllerConvertsTheMetadata() {
        try {
            new CodecWrapper(activity, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        MediaSession session = new MediaSession(activity, "test");
        CodecWrapper controller = new CodecWrapper(activity, new MediaSessionCompat$Token(session.getSessionToken()));
        assertTrue(controller.first instanceof oOoOo0O0Oo0o0OoO_2);
        assertNull(controller.getMetadata());
        MediaMetadata metadata = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "song")
                .build();
        MediaController platform = ((OoOoOo0O0o0oO0o0_2) controller.first).mControllerFwk;
        shadowOf(platform).setMetadata(metadata);
        MediaMetadataCompat compat = controller.getMetadata();
        assertEquals("song", compat.mBundle.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertSame(metadata, compat.mMetadataFwk);
    }

    @Test
    public void startupClockIsRecordedOnce() {
        CodecHelper helper = new CodecHelper();
        helper.onRefresh();
        long start = SystemClock.elapsedRealtime();
        assertTrue(StartupClock.initialized);
        assertEquals(start, StartupClock.startTime);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        helper.onRefresh();
        assertEquals(start, StartupClock.startTime);
    }

    @Test
    public void loggingGoesToStandardOutAndAndroidLog() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            new CodecHelper().logInfo(Level.INFO, "hello");
            new CodecHelper().logMessage(Level.WARNING, "failed", new IllegalStateException("why"));
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text.startsWith("[INFO] hello\n[WARNING] failed\njava.lang.IllegalStateException: why"));

        new CodecHelper().logPrint(4, null, "message");
        assertEquals("message", ShadowLog.getLogsForTag("NO_TAG").get(0).msg);
        try {
            new CodecHelper().logPrint(4, "tag", null);
            fail();
        } catch (NullPointerException expected) {
        }
        assertTrue(ShadowLog.getLogsForTag("tag").isEmpty());
    }

    @Test
    public void otherCallbacks() {
        CodecHelper helper = new CodecHelper();
        assertFalse(helper.shouldRetry(null));
        assertNull(helper.getCacheDir(null));
        assertTrue(helper.create() instanceof DefaultInstance);
        try {
            helper.getOutputFormat(0, 1);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
