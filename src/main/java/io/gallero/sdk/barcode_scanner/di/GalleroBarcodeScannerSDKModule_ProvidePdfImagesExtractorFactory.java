/*
 * Supplies a PdfImagesExtractor that GalleroBarcodeScannerSDKModule creates from an Application.
 * get() fetches the Application from the injected provider and passes it, with the stored module,
 * to the static helper, which callers can also use directly.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;

import io.gallero.sdk.pdf.PdfImagesExtractor;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory implements Provider {
    /**
     * Expected to produce an Application. get() casts its result, so any other type fails with
     * ClassCastException.
     */
    private final Provider applicationProvider;
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        this.module = galleroBarcodeScannerSDKModule;
        this.applicationProvider = provider;
    }

    public static GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory create(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        return new GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory(galleroBarcodeScannerSDKModule, provider);
    }

    public static PdfImagesExtractor providePdfImagesExtractor(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Application application) {
        PdfImagesExtractor extractor = galleroBarcodeScannerSDKModule.providePdfImagesExtractor(application);
        // A null extractor from the module is turned into a NullPointerException.
        Preconditions.checkNotNull(extractor);
        return extractor;
    }

    @Override
    public PdfImagesExtractor get() {
        return providePdfImagesExtractor(this.module, (Application) this.applicationProvider.get());
    }
}
