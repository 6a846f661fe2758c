package cancel;

/**
 * Single-method callback run when an operation is cancelled.
 */
public interface CancelListener {
    void onCancel();
}
