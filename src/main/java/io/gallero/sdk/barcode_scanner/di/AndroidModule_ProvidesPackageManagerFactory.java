/*
 * Supplies the Application's PackageManager through AndroidModule. The static helper does the
 * work, and get() calls it with the module captured by create() or the constructor, so the
 * factory's state never changes after construction.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.content.pm.PackageManager;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class AndroidModule_ProvidesPackageManagerFactory implements Provider {
    private final AndroidModule module;

    public AndroidModule_ProvidesPackageManagerFactory(AndroidModule androidModule) {
        this.module = androidModule;
    }

    public static AndroidModule_ProvidesPackageManagerFactory create(AndroidModule androidModule) {
        return new AndroidModule_ProvidesPackageManagerFactory(androidModule);
    }

    public static PackageManager providesPackageManager(AndroidModule androidModule) {
        PackageManager packageManager = androidModule.providesPackageManager();
        // Rejects a null PackageManager with NullPointerException instead of returning it.
        Preconditions.checkNotNull(packageManager);
        return packageManager;
    }

    @Override
    public PackageManager get() {
        return providesPackageManager(this.module);
    }
}
