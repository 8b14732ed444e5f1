/*
 * Supplies a SapManager that GalleroBarcodeScannerSDKModule creates from an Application. get()
 * pulls the Application from the injected provider and hands it, with the stored module, to the
 * static helper. The factory keeps no result between calls.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;

import io.gallero.sap.SapManager;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory implements Provider {
    /**
     * get() casts this provider's result to Application.
     */
    private final Provider applicationProvider;
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        this.module = galleroBarcodeScannerSDKModule;
        this.applicationProvider = provider;
    }

    public static GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory create(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        return new GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory(galleroBarcodeScannerSDKModule, provider);
    }

    public static SapManager providesSapManager(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Application application) {
        SapManager sapManager = galleroBarcodeScannerSDKModule.providesSapManager(application);
        // Throws NullPointerException if the module returns no SapManager.
        Preconditions.checkNotNull(sapManager);
        return sapManager;
    }

    @Override
    public SapManager get() {
        return providesSapManager(this.module, (Application) this.applicationProvider.get());
    }
}
