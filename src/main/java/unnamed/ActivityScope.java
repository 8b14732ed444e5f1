/*
 * Keeps an Activity and the CallbackRegistry passed with it, plus a dialog reference slot that
 * callers outside the constructor may fill.
 */
package unnamed;

import android.app.Activity;

public final class ActivityScope {
    public final Activity activity;
    public final CallbackRegistry callbacks;
    public DialogRef dialog;

    public ActivityScope(Activity activity, ScopeOptions options, CallbackRegistry callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }
}
