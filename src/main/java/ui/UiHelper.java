/*
 * Resolves string resources through the static App instance, which is set only in App.onCreate, so
 * a call before that throws NullPointerException.
 */
package ui;

import com.fongmi.android.tv.App;

import app.media.codec.CodecWrapper;

public final class UiHelper {
    /**
     * first holds the progress dialog and second the toast.
     */
    public static CodecWrapper notifier = new CodecWrapper(0, '\0');

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }
}
