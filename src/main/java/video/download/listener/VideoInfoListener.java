/*
 * Relays HTTP exchange events to another listener, or reports a failed info request for a download
 * task. Built from a connection and an exchange, it saves the exchange's current listener and
 * passes header events on to it. Completion and three other callbacks put the saved listener back
 * on the exchange before doing anything else. Status, content and two other callbacks are ignored.
 */
package video.download.listener;

import android.util.Log;

import java.util.Map;

import handler.DownloadHandler;
import io.Buffer;
import io.ContentBuffer;
import org.eclipse.jetty.client.AbstractHttpConnection;
import org.eclipse.jetty.client.HttpEventListener;
import org.eclipse.jetty.client.HttpExchange;
import reporting.ErrorReporter;
import task.DownloadTask;

public final class VideoInfoListener implements HttpEventListener {
    /**
     * The three fields hold different types depending on the constructor: controller, map and
     * task, or connection, exchange and prior listener. Each method casts them to the types it
     * expects, and a cast that does not match the stored object throws ClassCastException.
     */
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
    public void onResponseHeaderComplete() {
        ((HttpEventListener) this.request).onResponseHeaderComplete();
    }

    @Override
    public void onResponseContent(ContentBuffer content) {
    }

    @Override
    public void onResponseHeader(Buffer name, Buffer value) {
        ((HttpEventListener) this.request).onResponseHeader(name, value);
    }

    @Override
    public void onResponseStatus(Buffer version, int status, Buffer reason) {
    }

    public void onInfoFailed(Exception exc) {
        Log.w("video_downloader", "onInfoFailed error=" + exc);
        ErrorReporter.report(exc);
        DownloadTask task = (DownloadTask) this.request;
        // The task object is sent as the payload of message code 7, so the handler sees the state
        // just set.
        task.state = 6;
        ((DownloadHandler) ((DownloadController) this.context).handler).obtainMessage(7, task).sendToTarget();
    }

    @Override // org.eclipse.jetty.client.HttpEventListener
    public final void onResponseComplete() {
        // Hands the exchange back to the saved listener before the connection's parser is reset,
        // so later events skip this wrapper.
        HttpEventListener listener = (HttpEventListener) this.request;
        HttpExchange exchange = (HttpExchange) this.proxy;
        exchange.setEventListener(listener);
        exchange.setStatus(4);
        ((AbstractHttpConnection) this.context)._parser.reset();
    }

    @Override
    public final void oOoOo0O0Oo0o0OoO(Throwable th) {
        HttpExchange exchange = (HttpExchange) this.proxy;
        HttpEventListener listener = (HttpEventListener) this.request;
        exchange.setEventListener(listener);
        // Restoring first means the forwarded call, and anything it triggers on the exchange,
        // reaches the saved listener directly instead of going through this wrapper.
        listener.oOoOo0O0Oo0o0OoO(th);
    }

    @Override
    public final void oOoOoOo0O0O0oO0o() {
    }

    @Override
    public final void oOoOoOo0oOo0o0oO(Exception exc) {
        HttpExchange exchange = (HttpExchange) this.proxy;
        HttpEventListener listener = (HttpEventListener) this.request;
        exchange.setEventListener(listener);
        listener.oOoOoOo0oOo0o0oO(exc);
    }

    @Override
    public final void oOoOoOoOoOoOoO0o() {
        HttpExchange exchange = (HttpExchange) this.proxy;
        HttpEventListener listener = (HttpEventListener) this.request;
        exchange.setEventListener(listener);
        listener.oOoOoOoOoOoOoO0o();
    }

    public VideoInfoListener(AbstractHttpConnection connection, HttpExchange exchange) {
        this.context = connection;
        this.proxy = exchange;
        // Whatever listener the exchange held at construction becomes the target that later
        // callbacks restore and forward to.
        this.request = exchange.getEventListener();
    }
}
