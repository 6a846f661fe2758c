package video.download.listener;

import android.util.Log;

import java.util.Map;

import handler.DownloadHandler;
import io.Buffer;
import io.ContentBuffer;
import org.eclipse.jetty.client.oOo0oOo0Oo0oO0Oo_2;
import org.eclipse.jetty.client.oOoOo0O0Oo0O0o0o_2;
import org.eclipse.jetty.client.oOoOoOo0oO0oO0o0_2;
import reporting.ErrorReporter;
import task.DownloadTask;

/**
 * Fields are typed Object because the two constructors store different types; each method casts
 * them back, so calling one meant for the other constructor throws ClassCastException.
 */
public final class VideoInfoListener implements oOoOoOo0oO0oO0o0_2 {
    public final Object context;
    public final Object proxy;
    public final Object request;

    public VideoInfoListener(DownloadController context, Map proxy, DownloadTask request) {
        this.context = context;
        this.proxy = proxy;
        this.request = request;
    }

    @Override
    public void OoOo0oO0o0o0oOo0() {
    }

    @Override
    public void OoOoO0O0o0oOoO0O() {
        ((oOoOoOo0oO0oO0o0_2) this.request).OoOoO0O0o0oOoO0O();
    }

    @Override
    public void OoOoOo0O0o0oO0o0(ContentBuffer content) {
    }

    @Override
    public void oOo0oO0o0O0O0Oo0(Buffer first, Buffer second) {
        ((oOoOoOo0oO0oO0o0_2) this.request).oOo0oO0o0O0O0Oo0(first, second);
    }

    @Override
    public void oOo0oOo0Oo0oO0Oo(Buffer first, int code, Buffer second) {
    }

    public void onInfoFailed(Exception exc) {
        Log.w("video_downloader", "onInfoFailed error=" + exc);
        ErrorReporter.report(exc);
        // The state is set before the message is sent so the handler reads the updated task.
        DownloadTask task = (DownloadTask) this.request;
        task.state = 6;
        ((DownloadHandler) ((DownloadController) this.context).handler).obtainMessage(7, task).sendToTarget();
    }

    @Override // org.eclipse.jetty.client.oOoOoOo0oO0oO0o0_2
    public final void oOoO0o0oOo0oO0Oo() {
        // Hands the exchange back to the saved listener before signalling, so later events skip
        // this wrapper.
        oOoOoOo0oO0oO0o0_2 listener = (oOoOoOo0oO0oO0o0_2) this.request;
        oOoOo0O0Oo0O0o0o_2 exchange = (oOoOo0O0Oo0O0o0o_2) this.proxy;
        exchange.setEventListener(listener);
        exchange.setStatus(4);
        ((oOo0oOo0Oo0oO0Oo_2) this.context).OoOoOo0O0o0oO0o0.OoOoO0O0o0oOoO0O();
    }

    @Override
    public final void oOoOo0O0Oo0o0OoO(Throwable th) {
        // Each callback below follows this order: restore the saved listener first, then forward
        // the event to it.
        oOoOo0O0Oo0O0o0o_2 exchange = (oOoOo0O0Oo0O0o0o_2) this.proxy;
        oOoOoOo0oO0oO0o0_2 listener = (oOoOoOo0oO0oO0o0_2) this.request;
        exchange.setEventListener(listener);
        listener.oOoOo0O0Oo0o0OoO(th);
    }

    @Override
    public final void oOoOoOo0O0O0oO0o() {
    }

    @Override
    public final void oOoOoOo0oOo0o0oO(Exception exc) {
        oOoOo0O0Oo0O0o0o_2 exchange = (oOoOo0O0Oo0O0o0o_2) this.proxy;
        oOoOoOo0oO0oO0o0_2 listener = (oOoOoOo0oO0oO0o0_2) this.request;
        exchange.setEventListener(listener);
        listener.oOoOoOo0oOo0o0oO(exc);
    }

    @Override
    public final void oOoOoOoOoOoOoO0o() {
        oOoOo0O0Oo0O0o0o_2 exchange = (oOoOo0O0Oo0O0o0o_2) this.proxy;
        oOoOoOo0oO0oO0o0_2 listener = (oOoOoOo0oO0oO0o0_2) this.request;
        exchange.setEventListener(listener);
        listener.oOoOoOoOoOoOoO0o();
    }

    public VideoInfoListener(oOo0oOo0Oo0oO0Oo_2 destination, oOoOo0O0Oo0O0o0o_2 exchange) {
        this.context = destination;
        this.proxy = exchange;
        // Keeps the exchange's current listener so the callbacks can put it back.
        this.request = exchange.getEventListener();
    }
}
