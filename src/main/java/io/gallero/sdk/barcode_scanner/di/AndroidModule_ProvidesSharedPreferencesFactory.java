/*
 * Supplies the default SharedPreferences of the Application held by AndroidModule. get() passes
 * the stored module to the static helper, which asks the module for the preferences on every call.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.content.SharedPreferences;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class AndroidModule_ProvidesSharedPreferencesFactory implements Provider {
    private final AndroidModule module;

    public AndroidModule_ProvidesSharedPreferencesFactory(AndroidModule androidModule) {
        this.module = androidModule;
    }

    public static AndroidModule_ProvidesSharedPreferencesFactory create(AndroidModule androidModule) {
        return new AndroidModule_ProvidesSharedPreferencesFactory(androidModule);
    }

    public static SharedPreferences providesSharedPreferences(AndroidModule androidModule) {
        SharedPreferences sharedPreferences = androidModule.providesSharedPreferences();
        // Throws NullPointerException on a null result, so get() either returns preferences or
        // fails.
        Preconditions.checkNotNull(sharedPreferences);
        return sharedPreferences;
    }

    @Override
    public SharedPreferences get() {
        return providesSharedPreferences(this.module);
    }
}
