/*
 * Supplies the Application's Resources through AndroidModule. On each call, get() passes the
 * stored module to the static helper.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.content.res.Resources;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class AndroidModule_ProvidesResourcesFactory implements Provider {
    private final AndroidModule module;

    public AndroidModule_ProvidesResourcesFactory(AndroidModule androidModule) {
        this.module = androidModule;
    }

    public static AndroidModule_ProvidesResourcesFactory create(AndroidModule androidModule) {
        return new AndroidModule_ProvidesResourcesFactory(androidModule);
    }

    public static Resources providesResources(AndroidModule androidModule) {
        Resources resources = androidModule.providesResources();
        // A null Resources from the module causes a NullPointerException here, so callers of get()
        // never receive null.
        Preconditions.checkNotNull(resources);
        return resources;
    }

    @Override
    public Resources get() {
        return providesResources(this.module);
    }
}
