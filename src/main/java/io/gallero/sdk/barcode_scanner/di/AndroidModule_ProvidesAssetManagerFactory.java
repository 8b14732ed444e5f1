/*
 * Supplies the AssetManager from an AndroidModule. The static helper can be called without an
 * instance, and get() reuses it with the module stored at construction, so every call asks the
 * module again.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.content.res.AssetManager;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class AndroidModule_ProvidesAssetManagerFactory implements Provider {
    private final AndroidModule module;

    public AndroidModule_ProvidesAssetManagerFactory(AndroidModule androidModule) {
        this.module = androidModule;
    }

    public static AndroidModule_ProvidesAssetManagerFactory create(AndroidModule androidModule) {
        return new AndroidModule_ProvidesAssetManagerFactory(androidModule);
    }

    public static AssetManager providesAssetManager(AndroidModule androidModule) {
        AssetManager assetManager = androidModule.providesAssetManager();
        // A null AssetManager from the module stops here with a NullPointerException.
        Preconditions.checkNotNull(assetManager);
        return assetManager;
    }

    @Override
    public AssetManager get() {
        return providesAssetManager(this.module);
    }
}
