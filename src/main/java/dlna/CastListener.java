package dlna;

import org.fourthline.cling.support.lastchange.EventedValue;

import java.util.List;

/**
 * Callbacks for connection changes, device loss, evented values received by name, and list
 * updates.
 */
public interface CastListener {
    void onConnected();

    void onDisconnected();

    void onDeviceLost();

    void onReceived(String name, EventedValue value);

    void onListUpdated(List list);
}
