package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A LookupSource that delegates to a LookupTable.
 */
public final class DelegatingLookup implements LookupSource {
    public final LookupTable delegate;
    public final Owner owner;

    public DelegatingLookup(LookupTable delegate, Owner owner) {
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final LookupResult lookup(String key, Function0 fallback) {
        LookupResult lookupResult = delegate.lookup(key, fallback);
        return lookupResult;
    }

    @Override
    public final boolean contains(Object key) {
        boolean containsKey = delegate.contains(key);
        return containsKey;
    }

    @Override
    public final Map getMap() {
        Map map = delegate.getMap();
        return map;
    }

    @Override
    public final Object get(String key) {
        Object obj = delegate.get(key);
        return obj;
    }
}
