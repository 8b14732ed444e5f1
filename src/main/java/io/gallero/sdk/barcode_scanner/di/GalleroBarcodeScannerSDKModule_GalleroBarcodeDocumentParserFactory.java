/*
 * Provider that gets the IBarcodeDocumentParserFactory from GalleroBarcodeScannerSDKModule and
 * rejects a null value; nothing is cached, so every get() asks the module again.
 */
package io.gallero.sdk.barcode_scanner.di;

import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory implements Provider {
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory(GalleroBarcodeScannerSDKModule module) {
        this.module = module;
    }

    @Override
    public IBarcodeDocumentParserFactory get() {
        return galleroBarcodeDocumentParser(this.module);
    }

    public static GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory create(GalleroBarcodeScannerSDKModule module) {
        return new GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory(module);
    }

    /**
     * Both get() and the component's barcodeDocumentParserFactory() call this, so both paths share
     * the same null check; if the module returns null, Dagger's Preconditions throws
     * NullPointerException.
     */
    public static IBarcodeDocumentParserFactory galleroBarcodeDocumentParser(GalleroBarcodeScannerSDKModule instance) {
        IBarcodeDocumentParserFactory factory = instance.galleroBarcodeDocumentParser();
        Preconditions.checkNotNull(factory);
        return factory;
    }
}
