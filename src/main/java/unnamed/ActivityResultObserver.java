/*
 * Delivers activity results to a callback by following lifecycle events of the owner it observes.
 * On ON_START it registers its contract and callback in the registry's callback map under its key,
 * then hands over any result that arrived while no callback was registered: first an
 * already-parsed one, then a raw ActivityResult from the saved-state Bundle, parsed through the
 * contract. ON_STOP removes only the callback entry, and ON_DESTROY asks the registry to
 * unregister the key.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements LifecycleEventListener {
    public final ResultRegistry registry;
    public final String key;
    public final ResultCallback callback;
    public final ResultContract contract;

    public ActivityResultObserver(ResultRegistry activityResultRegistry, String key, ResultCallback activityResultCallback, ResultContract activityResultContract) {
        this.registry = activityResultRegistry;
        this.key = key;
        this.callback = activityResultCallback;
        this.contract = activityResultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        ResultRegistry registry = this.registry;
        Map mCallbacks = registry.callbacks;
        LifecycleEvent ON_START = LifecycleEvent.ON_START;
        String key = this.key;
        if (ON_START == event) {
            Bundle mPendingResults = registry.savedState;
            LinkedHashMap mParsedPendingResults = registry.pendingResults;
            ResultContract contract = this.contract;
            ResultCallback callback = this.callback;
            // The callback entry is put before any pending result is delivered, so the key is
            // already registered by the time onResult runs.
            mCallbacks.put(key, new CallbackHolder(contract, callback));
            if (mParsedPendingResults.containsKey(key)) {
                Object parsedPendingResult = mParsedPendingResults.get(key);
                // The key is removed before the callback runs, so each parsed pending result is
                // delivered once.
                mParsedPendingResults.remove(key);
                callback.onResult(parsedPendingResult);
            }
            // A raw result and a parsed result can both be delivered in the same ON_START, with
            // the parsed one first; the raw one is removed from the Bundle before it is parsed and
            // handed to the callback.
            ActivityResult pendingResult = (ActivityResult) BundleUtils.getParcelable(mPendingResults, key, ActivityResult.class);
            if (pendingResult != null) {
                mPendingResults.remove(key);
                callback.onResult(contract.parseResult(pendingResult.getResultCode(), pendingResult.getData()));
            }
        } else {
            // Events other than ON_START, ON_STOP and ON_DESTROY leave the registry untouched.
            if (LifecycleEvent.ON_STOP == event) {
                mCallbacks.remove(key);
            } else if (LifecycleEvent.ON_DESTROY == event) {
                registry.unregister(key);
            }
        }
    }
}
