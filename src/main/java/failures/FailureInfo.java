package failures;

/**
 * Empty type passed to ValueCallback.onFailure.
 */
public class FailureInfo {
}
