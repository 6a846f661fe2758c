/*
 * Robolectric tests that pin down several callback roles served by CodecHelper and CodecWrapper:
 * fragment view-created dispatch, a view-model factory, an image-loader lifecycle listener, media
 * controller metadata conversion, a startup clock that is recorded once, logging to standard out
 * and the Android log, and a few fixed-answer callbacks. Each test builds its own objects and
 * checks the resulting state directly. The only state shared across tests is static, such as
 * StartupClock and ShadowLog.
 */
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
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentLifecycleCallbacksHolder;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewAttachCallback;

import com.bumptech.glide.manager.LifecycleListener;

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
    /**
     * Built with a full setup so it can act as the Context for the views and the MediaSession
     * below. JUnit makes a fresh test instance per test, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Dispatch happens at the child manager level. The assertions check two things: that the call
     * climbed once to the parent level, and what the matching local callback did to its container.
     */
    @Test
    public void viewCreatedReachesTheParentAndPlacesTheAwaitedView() {
        List<Fragment> asked = new ArrayList<>();
        FragmentManager parentManager = new FragmentManager();
        // The parent level's mParent records every call it receives. The count below therefore
        // shows that the dispatch climbed from manager to parentManager exactly once.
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
        // other wraps a callback for a different fragment, so it must stay registered. awaiting
        // targets fragment and is expected to be removed after it places the view.
        FragmentLifecycleCallbacksHolder other = holder(new Fragment(), new FrameLayout(activity));
        FrameLayout container = new FrameLayout(activity);
        // The existing child shows that the container is emptied before the view is added:
        // afterwards it holds only the new view.
        container.addView(new View(activity));
        FragmentLifecycleCallbacksHolder awaiting = holder(fragment, container);
        // The dispatcher's first field holds the registered holders as a list. The cast lets the
        // test register holders directly and then inspect which ones remain.
        List<FragmentLifecycleCallbacksHolder> holders = (List<FragmentLifecycleCallbacksHolder>) manager.mLifecycleCallbacksDispatcher.first;
        holders.add(other);
        holders.add(awaiting);
        View view = new View(activity);
        // Because the view already has a parent, the callback must detach it first.
        // ViewGroup.addView throws IllegalStateException for a child that already has a parent.
        new FrameLayout(activity).addView(view);

        manager.mLifecycleCallbacksDispatcher.dispatchOnFragmentViewCreated(fragment, view, false);
        assertEquals(1, asked.size());
        assertEquals(List.of(other), holders);
        assertEquals(1, container.getChildCount());
        assertSame(view, container.getChildAt(0));
    }

    /**
     * Wraps a FragmentViewAttachCallback aimed at fragment and container, with a fresh
     * FragmentStateAdapter, in the holder type the dispatcher keeps in its list.
     */
    private static FragmentLifecycleCallbacksHolder holder(Fragment fragment, FrameLayout container) {
        FragmentViewAttachCallback callback = new FragmentViewAttachCallback();
        callback.fragment = fragment;
        callback.adapter = new FragmentStateAdapter();
        callback.container = container;
        return new FragmentLifecycleCallbacksHolder(callback);
    }

    @Test
    public void viewModelFactoryAndImageLoaderLifecycle() {
        // Both create overloads, with and without the extra argument, must return a
        // FragmentManagerViewModel with stateAutomaticallyRetained set, whatever class is
        // requested.
        CodecHelper helper = new CodecHelper();
        assertTrue(((FragmentManagerViewModel) helper.create(Object.class)).stateAutomaticallyRetained);
        assertTrue(((FragmentManagerViewModel) helper.create(Object.class, null)).stateAutomaticallyRetained);
        // A one-slot array lets the anonymous listener count its onStart calls.
        int[] started = new int[1];
        LifecycleListener listener = new LifecycleListener() {
            @Override
            public void onStart() {
                started[0]++;
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }
        };
        // Across adding and removing the listener, onStart runs exactly once, and neither call
        // throws.
        helper.addListener(listener);
        helper.removeListener(listener);
        assertEquals(1, started[0]);
    }

    @Test
    public void mediaControllerConvertsTheMetadata() {
        // A null token is refused with IllegalArgumentException, so no controller is built.
        try {
            new CodecWrapper(activity, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        MediaSession session = new MediaSession(activity, "test");
        CodecWrapper controller = new CodecWrapper(activity, new MediaSessionCompat.Token(session.getSessionToken()));
        // On this SDK level the compat controller uses its API 29 implementation. That class
        // extends the API 21 one, so the later cast can reach mControllerFwk.
        assertTrue(controller.first instanceof MediaControllerCompat.MediaControllerImplApi29);
        // Until the platform controller has metadata, getMetadata returns null rather than an
        // empty object.
        assertNull(controller.getMetadata());
        MediaMetadata metadata = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "song")
                .build();
        MediaController platform = ((MediaControllerCompat.MediaControllerImplApi21) controller.first).mControllerFwk;
        // The metadata is set on the platform controller's shadow, so the wrapper can only see it
        // through the compat conversion.
        shadowOf(platform).setMetadata(metadata);
        MediaMetadataCompat compat = controller.getMetadata();
        assertEquals("song", compat.mBundle.getString(MediaMetadata.METADATA_KEY_TITLE));
        // The converted object keeps the very platform instance it came from, next to a bundle
        // holding its fields.
        assertSame(metadata, compat.mMetadataFwk);
    }

    @Test
    public void startupClockIsRecordedOnce() {
        CodecHelper helper = new CodecHelper();
        // The first onRefresh records the elapsed-realtime clock and marks StartupClock
        // initialized.
        helper.onRefresh();
        long start = SystemClock.elapsedRealtime();
        assertTrue(StartupClock.initialized);
        assertEquals(start, StartupClock.startTime);
        // Moving the shadow clock forward makes a second recording detectable, because a new
        // startTime would be 5000 ms later.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        helper.onRefresh();
        assertEquals(start, StartupClock.startTime);
    }

    @Test
    public void loggingGoesToStandardOutAndAndroidLog() {
        // Standard out is swapped for a buffer and restored in finally, so later output is
        // unaffected even if a logging call throws.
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
        // Each line starts with the level name in brackets, and a throwable's stack trace follows
        // directly after its message line.
        assertTrue(text.startsWith("[INFO] hello\n[WARNING] failed\njava.lang.IllegalStateException: why"));

        // A null tag is logged under NO_TAG with the message unchanged.
        new CodecHelper().logPrint(4, null, "message");
        assertEquals("message", ShadowLog.getLogsForTag("NO_TAG").get(0).msg);
        try {
            // A null message raises NullPointerException, and the check below shows nothing was
            // logged under the tag.
            new CodecHelper().logPrint(4, "tag", null);
            fail();
        } catch (NullPointerException expected) {
        }
        assertTrue(ShadowLog.getLogsForTag("tag").isEmpty());
    }

    @Test
    public void otherCallbacks() {
        CodecHelper helper = new CodecHelper();
        // Fixed answers: never retry, no cache directory for a null argument, a DefaultInstance
        // from create(), and getOutputFormat refusing with UnsupportedOperationException.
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
