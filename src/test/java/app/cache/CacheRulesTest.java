/*
 * Robolectric tests that pin down several collaborators: the size-bounded evictor's accept and
 * reject rules, reference count decrement, the waiter updater's identity-based compare-and-set,
 * the download info failure path, and how an HTTP exchange wrapper handles listeners. Each test
 * drives one object through a fixed sequence and checks both return values and exposed fields, so
 * the order of calls within a test matters.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.bumptech.glide.manager.EvictionMonitor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.jetty.client.AbstractHttpConnection;
import org.eclipse.jetty.client.HttpEventListener;
import org.eclipse.jetty.client.HttpExchange;
import org.eclipse.jetty.http.HttpParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.cache.eviction.SizeBoundedEvictor;
import app.refcount.HostReference;
import app.refcount.ReferenceCounter;
import context.EvictionContext;
import queue.waiter.CacheEntry;
import queue.waiter.ListenerNode;
import queue.waiter.ResultFuture;
import queue.waiter.WaiterAtomicUpdater;
import queue.waiter.WaiterNode;
import task.DownloadTask;
import video.download.listener.DownloadController;
import video.download.listener.VideoInfoListener;

@RunWith(RobolectricTestRunner.class)
public class CacheRulesTest {
    /**
     * Sets totalSize and size to the same value and gives the entry fresh origin and target
     * holders, so EvictionHelper can read their id and value.
     */
    private static CacheEntry entry(float size, int rank, int originId, int targetValue) {
        CacheEntry entry = new CacheEntry();
        entry.totalSize = size;
        entry.size = size;
        entry.rank = rank;
        entry.origin = new CacheEntry.Origin();
        entry.origin.id = originId;
        entry.target = new CacheEntry.Target();
        entry.target.value = targetValue;
        return entry;
    }

    @Test
    public void evictorAcceptsStaleEntriesWithinTheBudget() {
        EvictionMonitor monitor = new EvictionMonitor();
        SizeBoundedEvictor evictor = new SizeBoundedEvictor(monitor);
        evictor.config = new EvictionContext();
        evictor.config.sizeBudget = 100f;
        // The current entry takes 80 of the 100 budget and sets the reference origin 1 and target
        // 1 that later candidates are compared against.
        evictor.current = entry(80f, 5, 1, 1);

        monitor.paused = true;
        // While the monitor is paused, tryAdd rejects with 1 and the call is not counted.
        assertEquals(1, evictor.tryAdd(entry(10f, 1, 1, 2)));
        assertEquals(0, evictor.callCount);
        monitor.paused = false;

        // Offering the current entry itself is rejected and only raises isCurrent; firstEntry
        // stays unset.
        assertEquals(1, evictor.tryAdd(evictor.current));
        assertTrue(evictor.isCurrent);
        assertNull(evictor.firstEntry);

        // With 80 of 100 already used, this stale candidate of 21 is rejected with overBudget set,
        // while the 20 below is accepted, which puts the boundary at exactly the remaining 20.
        CacheEntry tooBig = entry(21f, 0, 1, 2);
        assertEquals(1, evictor.tryAdd(tooBig));
        assertTrue(evictor.overBudget);
        assertNull(evictor.heaviestEntry);

        // Same origin with a different target makes the entry stale, so it is accepted with 0 and
        // recorded as acceptedEntry.
        CacheEntry stale = entry(20f, 3, 1, 2);
        assertEquals(0, evictor.tryAdd(stale));
        assertSame(stale, evictor.acceptedEntry);
        // Same origin and same target are not stale, so the entry is rejected and becomes both
        // lastRejected and heaviestEntry.
        CacheEntry sameTarget = entry(5f, 3, 1, 1);
        assertEquals(1, evictor.tryAdd(sameTarget));
        assertSame(sameTarget, evictor.lastRejected);
        assertSame(sameTarget, evictor.heaviestEntry);
        // An entry from another origin is rejected too, and the same-size entry already held stays
        // heaviestEntry.
        assertEquals(1, evictor.tryAdd(entry(5f, 4, 2, 2)));
        assertSame(sameTarget, evictor.heaviestEntry);
        assertSame(tooBig, evictor.firstEntry);
        // Five counted calls: the current entry, tooBig, stale, sameTarget and the other-origin
        // entry; the paused call was not counted.
        assertEquals(5, evictor.callCount);

        CacheEntry current = evictor.current;
        // clear resets the counters, firstEntry and overBudget but keeps current and the config's
        // budget.
        evictor.clear();
        assertEquals(0, evictor.callCount);
        assertNull(evictor.firstEntry);
        assertFalse(evictor.overBudget);
        assertSame(current, evictor.current);
        assertEquals(100f, evictor.config.sizeBudget, 0f);
    }

    @Test
    public void referenceCountDecrements() {
        HostReference reference = new HostReference();
        reference.count = 2;
        // Starting from 2, the method both returns and stores 1, so the result is the new count
        // rather than the old one.
        assertEquals(1, new ReferenceCounter().decrementCount(reference));
        assertEquals(1, reference.count);
    }

    @Test
    public void waiterUpdaterSwapsOnlyTheIdenticalValue() {
        assertTrue(ResultFuture.UPDATER instanceof WaiterAtomicUpdater);
        ResultFuture future = new ResultFuture();
        String value = "done";
        // Swapping from null succeeds on a new future.
        assertTrue(ResultFuture.UPDATER.casValue(future, null, value));
        // An equal but distinct String does not match, because the comparison is by reference, so
        // the stored value stays.
        assertFalse(ResultFuture.UPDATER.casValue(future, new String("done"), "other"));
        assertSame(value, future.value);
        WaiterNode waiter = new WaiterNode();
        // The no-argument WaiterNode records the thread that built it, while the int constructor
        // leaves thread null.
        assertSame(Thread.currentThread(), waiter.thread);
        assertNull(new WaiterNode(0).thread);
        assertTrue(ResultFuture.UPDATER.casWaiters(future, null, waiter));
        // A second swap from null fails because waiters is no longer null.
        assertFalse(ResultFuture.UPDATER.casWaiters(future, null, waiter));
        ListenerNode listener = new ListenerNode();
        assertTrue(ResultFuture.UPDATER.casListeners(future, null, listener));
        // A different ListenerNode instance does not match, so the stored listener stays.
        assertFalse(ResultFuture.UPDATER.casListeners(future, new ListenerNode(), null));
        assertSame(listener, future.listeners);
    }

    @Test
    public void infoFailureMarksTheTaskAndTellsTheHandler() {
        DownloadController controller = new DownloadController();
        DownloadTask task = new DownloadTask();
        // The listener gets the controller, an empty map and the task, then the failure is driven
        // with an exception.
        new VideoInfoListener(controller, new HashMap<>(), task).onInfoFailed(new IllegalStateException("offline"));
        // Failure must set the task's state to 6 and leave message 7, carrying the task as its
        // object, on the controller's handler.
        assertEquals(6, task.state);
        assertTrue(((Handler) controller.handler).hasMessages(7, task));
        // Exactly one line must be logged under video_downloader and one under ErrorReporter, the
        // tag ErrorReporter.report writes under.
        assertEquals(1, ShadowLog.getLogsForTag("video_downloader").size());
        assertEquals(1, ShadowLog.getLogsForTag("ErrorReporter").size());
    }

    @Test
    public void exchangeWrapperPutsTheListenerBackBeforeForwarding() {
        HttpExchange exchange = new HttpExchange();
        List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for the exchange's original listener and records each method
        // it receives, marked too early if the exchange does not yet point back at the proxy.
        HttpEventListener original = (HttpEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpEventListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (exchange.getEventListener() == proxy ? "" : " too early"));
                    return null;
                });
        exchange.setEventListener(original);
        AbstractHttpConnection connection = new AbstractHttpConnection();
        // The parser's reset likewise records whether the original listener had already been
        // restored.
        connection._parser = new HttpParser() {
            @Override
            public void reset() {
                calls.add("reset" + (exchange.getEventListener() == original ? "" : " too early"));
            }
        };
        // Before each event the wrapper is installed again as the exchange's listener, so every
        // event is checked for restoring the original first.
        VideoInfoListener wrapper = new VideoInfoListener(connection, exchange);
        for (Runnable event : List.<Runnable>of(wrapper::oOoOoOoOoOoOoO0o, () -> wrapper.oOoOo0O0Oo0o0OoO(new Error()),
                () -> wrapper.oOoOoOo0oOo0o0oO(new Exception()), wrapper::onResponseComplete)) {
            exchange.setEventListener(wrapper);
            event.run();
        }
        // The first three events must reach the original under the same method names, while
        // onResponseComplete must reset the parser instead of forwarding; none may be marked too
        // early, and the exchange must end with status 4.
        assertEquals(List.of("oOoOoOoOoOoOoO0o", "oOoOo0O0Oo0o0OoO", "oOoOoOo0oOo0o0oO", "reset"), calls);
        assertEquals(4, exchange.status);
    }
}
