/*
 * Robolectric test that starts the application, checks that App registered itself, and checks that
 * UiHelper resolves a string resource through it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fongmi.android.tv.App;
import com.xxyy.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.UiHelper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsTheAppAndReadsItsResources() {
        System.out.println("App: " + App.instance.getClass().getName());
        System.out.println("device_offline: " + UiHelper.getString(R.string.device_offline));
        // Robolectric creates the application and runs onCreate before the test, so App.instance
        // must be that same object.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        // The expected text must match the default string resource value exactly.
        assertEquals("Device offline", UiHelper.getString(R.string.device_offline));
    }
}
