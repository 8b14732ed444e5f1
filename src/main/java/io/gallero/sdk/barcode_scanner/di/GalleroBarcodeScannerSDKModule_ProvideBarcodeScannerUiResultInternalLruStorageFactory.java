/*
 * Supplies the ResultStorage of Objects that GalleroBarcodeScannerSDKModule builds for barcode
 * scanner UI results. get() asks the stored module through the static helper each time and adds no
 * caching, so whether the same storage comes back depends only on the module.
 */
package io.gallero.sdk.barcode_scanner.di;

import io.gallero.sdk.ui.result.ResultStorage;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory implements Provider {
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule) {
        this.module = galleroBarcodeScannerSDKModule;
    }

    public static GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory create(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule) {
        return new GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory(galleroBarcodeScannerSDKModule);
    }

    public static ResultStorage<Object> provideBarcodeScannerUiResultInternalLruStorage(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule) {
        ResultStorage<Object> storage = galleroBarcodeScannerSDKModule.provideBarcodeScannerUiResultInternalLruStorage();
        // A null storage from the module becomes a NullPointerException instead of being returned.
        Preconditions.checkNotNull(storage);
        return storage;
    }

    @Override
    public ResultStorage<Object> get() {
        return provideBarcodeScannerUiResultInternalLruStorage(this.module);
    }
}
