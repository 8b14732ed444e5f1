/*
 * Supplies the ActivityManager from an AndroidModule, either through the static
 * providesActivityManager helper or through get(), which calls the same helper with the stored
 * module.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.ActivityManager;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class AndroidModule_ProvidesActivityManagerFactory implements Provider {
    private final AndroidModule module;

    public AndroidModule_ProvidesActivityManagerFactory(AndroidModule androidModule) {
        this.module = androidModule;
    }

    public static AndroidModule_ProvidesActivityManagerFactory create(AndroidModule androidModule) {
        return new AndroidModule_ProvidesActivityManagerFactory(androidModule);
    }

    public static ActivityManager providesActivityManager(AndroidModule androidModule) {
        ActivityManager activityManager = androidModule.providesActivityManager();
        // The module logs and returns null when the service is missing, so this check throws a
        // NullPointerException rather than passing null on.
        Preconditions.checkNotNull(activityManager);
        return activityManager;
    }

    @Override
    public ActivityManager get() {
        return providesActivityManager(this.module);
    }
}
