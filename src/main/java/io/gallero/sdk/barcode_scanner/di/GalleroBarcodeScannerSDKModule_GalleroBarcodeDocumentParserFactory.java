package io.gallero.sdk.barcode_scanner.di;

import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory;

import unnamed.qy6;
import unnamed.s53;

/**
 * Provider that asks the module for a document parser factory on every get(); it holds no instance
 * of its own.
 */
public final class GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory implements s53 {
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
     * The component also calls this method directly, so any handling added here applies to both
     * paths.
     */
    public static IBarcodeDocumentParserFactory galleroBarcodeDocumentParser(GalleroBarcodeScannerSDKModule instance) {
        IBarcodeDocumentParserFactory factory = instance.galleroBarcodeDocumentParser();
        qy6.c(factory);
        return factory;
    }
}
