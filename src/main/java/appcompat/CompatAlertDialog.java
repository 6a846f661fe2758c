/*
 * AlertDialog subclass exposing only the Context constructor, the one DialogBuilder calls.
 */
package appcompat;

import android.app.AlertDialog;
import android.content.Context;

public class CompatAlertDialog extends AlertDialog {
    public CompatAlertDialog(Context context) {
        super(context);
    }
}
