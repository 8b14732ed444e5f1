/*
 * Supplies the Application held by an AndroidModule. Both get() and the static helper go through
 * the module and reject a null result.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class AndroidModule_ProvidesApplicationFactory implements Provider {
    private final AndroidModule module;

    public AndroidModule_ProvidesApplicationFactory(AndroidModule androidModule) {
        this.module = androidModule;
    }

    public static AndroidModule_ProvidesApplicationFactory create(AndroidModule androidModule) {
        return new AndroidModule_ProvidesApplicationFactory(androidModule);
    }

    public static Application providesApplication(AndroidModule androidModule) {
        Application application = androidModule.providesApplication();
        // Throws NullPointerException if the module was built with a null Application, since the
        // module returns its field as it is.
        Preconditions.checkNotNull(application);
        return application;
    }

    @Override
    public Application get() {
        return providesApplication(this.module);
    }
}
