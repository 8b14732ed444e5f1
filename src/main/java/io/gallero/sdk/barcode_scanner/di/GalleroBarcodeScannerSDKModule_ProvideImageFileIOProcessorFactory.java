/*
 * Supplies an ImageFileIOProcessor that GalleroBarcodeScannerSDKModule builds on top of a
 * FileIOProcessor. The FileIOProcessor comes from another provider, so this factory sits one step
 * after the FileIOProcessor factory in the chain: on every call, get() pulls a processor from that
 * provider and wraps it through the module.
 */
package io.gallero.sdk.barcode_scanner.di;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory implements Provider {
    /**
     * Must yield a FileIOProcessor, because get() casts its result to that type.
     */
    private final Provider fileIOProcessorProvider;
    private final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        this.module = galleroBarcodeScannerSDKModule;
        this.fileIOProcessorProvider = provider;
    }

    public static GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory create(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, Provider provider) {
        return new GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory(galleroBarcodeScannerSDKModule, provider);
    }

    public static ImageFileIOProcessor provideImageFileIOProcessor(GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModule, FileIOProcessor fileIOProcessor) {
        ImageFileIOProcessor imageFileIOProcessor = galleroBarcodeScannerSDKModule.provideImageFileIOProcessor(fileIOProcessor);
        // Rejects a null ImageFileIOProcessor with NullPointerException.
        Preconditions.checkNotNull(imageFileIOProcessor);
        return imageFileIOProcessor;
    }

    @Override
    public ImageFileIOProcessor get() {
        return provideImageFileIOProcessor(this.module, (FileIOProcessor) this.fileIOProcessorProvider.get());
    }
}
