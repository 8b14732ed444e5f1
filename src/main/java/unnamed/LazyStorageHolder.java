/*
 * Holds the settings for opening a StorageDatabase and defers creating it to a lazy value whose
 * initializer is an ActionCallback bound to this holder. openSession forces that value. close
 * touches the database only if it was already created, so closing a holder that was never used
 * creates nothing.
 */
package unnamed;

import android.content.Context;

public final class LazyStorageHolder implements ResourceHolder {
    public final FlowRelay config;
    public boolean closed;
    public final Context context;
    public final String databaseName;
    public final boolean inMemory;
    public final LazyValue lazyDelegate;
    public final boolean readOnly;

    public LazyStorageHolder(Context context, String databaseName, FlowRelay config, boolean readOnly, boolean inMemory) {
        // getClass on a null config throws NullPointerException, so a missing config fails here
        // before any field is set.
        config.getClass();
        this.context = context;
        this.databaseName = databaseName;
        this.config = config;
        this.readOnly = readOnly;
        this.inMemory = inMemory;
        ActionCallback callback = new ActionCallback(this, 16);
        this.lazyDelegate = new LazyValue(callback);
    }

    public final DatabaseSession openSession() {
        return ((StorageDatabase) this.lazyDelegate.getValue()).openSession(true);
    }

    @Override
    public final void close() {
        LazyValue lazy = this.lazyDelegate;
        if (lazy.isInitialized()) {
            ((StorageDatabase) lazy.getValue()).close();
        }
    }
}
