/*
 * Collects a content View; create then builds a CompatAlertDialog for the stored Context with that
 * view set. setView returns the builder so calls can chain, and each create call returns a new
 * dialog that shares the same view.
 */
package dialog;

import android.content.Context;
import android.view.View;

import appcompat.CompatAlertDialog;

public class DialogBuilder {
    private final Context context;
    private View view;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public CompatAlertDialog create() {
        CompatAlertDialog dialog = new CompatAlertDialog(context);
        dialog.setView(view);
        return dialog;
    }
}
