/*
 * Provider for the module's IBarcodeScannerFactory; get() keeps no cache and calls the module
 * again on each use.
 */
package io.gallero.sdk.barcode_scanner.di;

import io.gallero.sdk.barcode.IBarcodeScannerFactory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_GalleroBarcodeScannerFactory implements Provider {
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_GalleroBarcodeScannerFactory(GalleroBarcodeScannerSDKModule module) {
        this.module = module;
    }

    @Override
    public IBarcodeScannerFactory get() {
        return galleroBarcodeScanner(this.module);
    }

    public static GalleroBarcodeScannerSDKModule_GalleroBarcodeScannerFactory create(GalleroBarcodeScannerSDKModule module) {
        return new GalleroBarcodeScannerSDKModule_GalleroBarcodeScannerFactory(module);
    }

    /**
     * This is static so the component can call it directly without building a provider;
     * checkNotNull makes a null scanner factory fail here at once with NullPointerException.
     */
    public static IBarcodeScannerFactory galleroBarcodeScanner(GalleroBarcodeScannerSDKModule instance) {
        IBarcodeScannerFactory factory = instance.galleroBarcodeScanner();
        Preconditions.checkNotNull(factory);
        return factory;
    }
}
