/*
 * Creates SapProvider instances from an Application. Each get() pulls the Application from the
 * injected provider and builds a new SapProvider, so no two calls share an instance.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;
import dagger.internal.Provider;


public final class SapProvider_Factory implements Provider {
    private final Provider contextProvider;

    public SapProvider_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    public static SapProvider_Factory create(Provider provider) {
        return new SapProvider_Factory(provider);
    }

    public static SapProvider newInstance(Application application) {
        return new SapProvider(application);
    }

    @Override
    public SapProvider get() {
        return newInstance((Application) this.contextProvider.get());
    }
}
