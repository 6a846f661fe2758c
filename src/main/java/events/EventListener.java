package events;

/**
 * Callbacks for refresh requests and configuration changes.
 */
public interface EventListener {
    void onRefresh();

    void onConfigChanged();
}
