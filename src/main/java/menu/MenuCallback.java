package menu;

/**
 * Callbacks for a MenuModel being destroyed and for a retry decision.
 */
public interface MenuCallback {
    void onDestroy(MenuModel model, boolean z);

    boolean shouldRetry(MenuModel model);
}
