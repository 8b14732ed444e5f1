/*
 * Implements SaveableStateRegistry by passing registerProvider, canBeSaved, performSave and
 * consumeRestored unchanged to the wrapped delegate and returning its results. Saving and
 * restoring therefore behave exactly as the delegate's do.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A SaveableStateRegistry that delegates to another SaveableStateRegistry.
 */
public final class DelegatingLookup implements SaveableStateRegistry {
    public final SaveableStateRegistry delegate;
    public final Function0 owner;

    public DelegatingLookup(SaveableStateRegistry delegate, Function0 owner) {
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final SaveableStateRegistry.Entry registerProvider(String key, Function0 fallback) {
        // Registration lives entirely in the delegate, and this wrapper keeps no map of its own.
        SaveableStateRegistry.Entry lookupResult = delegate.registerProvider(key, fallback);
        return lookupResult;
    }

    @Override
    public final boolean canBeSaved(Object key) {
        boolean containsKey = delegate.canBeSaved(key);
        return containsKey;
    }

    @Override
    public final Map performSave() {
        Map map = delegate.performSave();
        return map;
    }

    @Override
    public final Object consumeRestored(String key) {
        Object obj = delegate.consumeRestored(key);
        return obj;
    }
}
