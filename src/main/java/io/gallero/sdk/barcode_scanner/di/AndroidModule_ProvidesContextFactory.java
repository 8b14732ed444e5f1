/*
 * Supplies the Context from an AndroidModule, which is the same Application object the module
 * holds. get() passes the stored module to the static helper.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.content.Context;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class AndroidModule_ProvidesContextFactory implements Provider {
    private final AndroidModule module;

    public AndroidModule_ProvidesContextFactory(AndroidModule androidModule) {
        this.module = androidModule;
    }

    public static AndroidModule_ProvidesContextFactory create(AndroidModule androidModule) {
        return new AndroidModule_ProvidesContextFactory(androidModule);
    }

    public static Context providesContext(AndroidModule androidModule) {
        Context context = androidModule.providesContext();
        // Throws NullPointerException when the module's Application is null, so get() never
        // returns null.
        Preconditions.checkNotNull(context);
        return context;
    }

    @Override
    public Context get() {
        return providesContext(this.module);
    }
}
