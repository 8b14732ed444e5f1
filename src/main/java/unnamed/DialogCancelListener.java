/*
 * Forwards a cancel event to the held fragment's onCancel with the Dialog read from its field u,
 * not the interface received, and does nothing when that field is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final androidx.fragment.app.i fragment;

    public DialogCancelListener(androidx.fragment.app.i fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        androidx.fragment.app.i fragment = this.fragment;
        Dialog dialog2 = fragment.u;
        if (dialog2 != null) {
            fragment.onCancel(dialog2);
        }
    }
}
