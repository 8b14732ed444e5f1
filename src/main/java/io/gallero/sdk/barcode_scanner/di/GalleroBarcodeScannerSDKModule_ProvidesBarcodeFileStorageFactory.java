/*
 * Supplies a BarcodeFileStorage that GalleroBarcodeScannerSDKModule creates from an Application.
 * get() reads the Application from the injected provider and passes it, with the module stored at
 * construction, to the static helper, so every call reaches the module again.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;

import unnamed.BarcodeFileStorage;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory implements Provider {
    /**
     * Must produce an Application, because get() casts its result without checking.
     */
    private final Provider applicationProvider;
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        this.module = galleroBarcodeScannerSDKModule;
        this.applicationProvider = provider;
    }

    public static GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory create(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        return new GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory(galleroBarcodeScannerSDKModule, provider);
    }

    public static BarcodeFileStorage providesBarcodeFileStorage(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Application application) {
        BarcodeFileStorage barcodeFileStorage = galleroBarcodeScannerSDKModule.providesBarcodeFileStorage(application);
        // A null storage from the module ends in NullPointerException instead of being passed on.
        Preconditions.checkNotNull(barcodeFileStorage);
        return barcodeFileStorage;
    }

    @Override
    public BarcodeFileStorage get() {
        return providesBarcodeFileStorage(this.module, (Application) this.applicationProvider.get());
    }
}
