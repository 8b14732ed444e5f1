/*
 * Finds views by id, preferring the fallback finder whenever it reports it can find views, and
 * otherwise searching the dialog held in the fragment's u field.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class FragmentViewLookup extends FragmentViewFinder {
    public final DialogFragment fragment;
    public final FragmentViewFinder fallbackFinder;

    public FragmentViewLookup(DialogFragment fragment, FragmentViewFinder fallbackFinder) {
        super();
        this.fragment = fragment;
        this.fallbackFinder = fallbackFinder;
    }

    @Override
    public final View findView(int id) {
        if (this.fallbackFinder.canFind()) {
            return this.fallbackFinder.findView(id);
        }
        // With no dialog the lookup returns null instead of throwing.
        Dialog dialog = this.fragment.u;
        return dialog != null ? dialog.findViewById(id) : null;
    }

    @Override
    public final boolean canFind() {
        // True when the fallback can find views or the fragment's y flag is set; the flag alone
        // does not ensure a dialog exists.
        return this.fallbackFinder.canFind() || this.fragment.y;
    }
}
