/*
 * Supplies a FileIOProcessor that GalleroBarcodeScannerSDKModule builds from an Application. Each
 * get() first pulls the Application from the injected provider, then passes it with the module to
 * the static helper, which can also be called directly with explicit arguments. Nothing is kept
 * between calls.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory implements Provider {
    /**
     * get() casts this provider's result to Application, so it must produce one or get() fails
     * with ClassCastException.
     */
    private final Provider applicationProvider;
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        this.module = galleroBarcodeScannerSDKModule;
        this.applicationProvider = provider;
    }

    public static GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory create(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        return new GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory(galleroBarcodeScannerSDKModule, provider);
    }

    public static FileIOProcessor provideFileIOProcessor(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Application application) {
        FileIOProcessor processor = galleroBarcodeScannerSDKModule.provideFileIOProcessor(application);
        // A null processor from the module ends in NullPointerException.
        Preconditions.checkNotNull(processor);
        return processor;
    }

    @Override
    public FileIOProcessor get() {
        return provideFileIOProcessor(this.module, (Application) this.applicationProvider.get());
    }
}
