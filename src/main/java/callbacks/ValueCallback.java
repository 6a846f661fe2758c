package callbacks;

import java.io.Serializable;

import failures.FailureInfo;

/**
 * Callback that receives either an int with a serializable value, or a failure.
 */
public interface ValueCallback {
    void onResume(int i, Serializable value);

    void onFailure(FailureInfo failure);
}
