/*
 * Builds the barcode scanner SDK's object graph from an AndroidModule and a
 * GalleroBarcodeScannerSDKModule and hands the objects out through the
 * GalleroBarcodeScannerSDKComponent accessors. The constructor wraps five factories in
 * DoubleCheck, so each of them yields one shared instance. The remaining accessors call static
 * helpers on the stored module and feed them those shared instances where needed. The Application
 * provider is the root from which SapManager, FileIOProcessor, BarcodeFileStorage and
 * PdfImagesExtractor are built.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;
import android.content.Context;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory;
import io.gallero.sdk.barcode.IBarcodeScannerFactory;
import io.gallero.sdk.pdf.PdfImagesExtractor;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import unnamed.BarcodeFileStorage;
import java.util.Collections;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

/**
 * Wires the Android module and the barcode module together. Only the five Provider fields are built
 * once; every other accessor goes back to the module on each call.
 */
public final class GalleroBarcodeScannerSDKComponentImpl implements GalleroBarcodeScannerSDKComponent {
    public final Provider application;
    public final Provider sapManager;
    public final Provider fileIOProcessor;
    public final Provider resultStorage;
    public final Provider context;
    public final GalleroBarcodeScannerSDKModule module;

    public GalleroBarcodeScannerSDKComponentImpl(AndroidModule androidModuleParam, GalleroBarcodeScannerSDKModule galleroBarcodeScannerSDKModuleParam) {
        module = galleroBarcodeScannerSDKModuleParam;

        // This must be assigned before the sapManager and fileIOProcessor lines, because they read
        // this field; swapping the order would hand those factories a null provider.
        this.application = DoubleCheck.provider(AndroidModule_ProvidesApplicationFactory.create(androidModuleParam));
        this.sapManager = DoubleCheck.provider(GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory.create(galleroBarcodeScannerSDKModuleParam, application));
        this.fileIOProcessor = DoubleCheck.provider(GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory.create(galleroBarcodeScannerSDKModuleParam, application));
        this.context = DoubleCheck.provider(AndroidModule_ProvidesContextFactory.create(androidModuleParam));
        // This storage factory takes only the module and none of the other providers, so its
        // position in the constructor does not depend on the fields above.
        this.resultStorage = DoubleCheck.provider(GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory.create(galleroBarcodeScannerSDKModuleParam));
    }

    @Override
    public IBarcodeDocumentParserFactory barcodeDocumentParserFactory() {
        return GalleroBarcodeScannerSDKModule_GalleroBarcodeDocumentParserFactory.galleroBarcodeDocumentParser(module);
    }

    @Override
    public IBarcodeScannerFactory barcodeScannerFactory() {
        return GalleroBarcodeScannerSDKModule_GalleroBarcodeScannerFactory.galleroBarcodeScanner(module);
    }

    @Override
    public Application provideApplication() {
        return (Application) application.get();
    }

    @Override
    public BarcodeFileStorage provideBarcodeFileStorage() {
        // Each call makes a new BarcodeFileStorage, but every one of them is built from the single
        // cached Application.
        return GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory.providesBarcodeFileStorage(module, (Application) application.get());
    }

    @Override
    public Context provideContext() {
        return (Context) context.get();
    }

    @Override
    public FileIOProcessor provideFileIOProcessor() {
        return (FileIOProcessor) fileIOProcessor.get();
    }

    @Override
    public ImageFileIOProcessor provideImageFileIOProcessor() {
        // Each call wraps the same memoized FileIOProcessor, so two calls give two different
        // ImageFileIOProcessor objects over one processor.
        return GalleroBarcodeScannerSDKModule_ProvideImageFileIOProcessorFactory.provideImageFileIOProcessor(module, (FileIOProcessor) fileIOProcessor.get());
    }

    @Override
    public PdfImagesExtractor providePdfImagesExtractor() {
        return GalleroBarcodeScannerSDKModule_ProvidePdfImagesExtractorFactory.providePdfImagesExtractor(module, (Application) application.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set resultRepositories() {
        // Each call builds a new repository around the one cached ResultStorage. The returned set
        // therefore always holds exactly one repository, and the storage behind it stays the same
        // across calls.
        ResultStorage storage = (ResultStorage) resultStorage.get();
        ResultRepository<Object> repository = GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory.provideBarcodeScannerUiResultInternalRepository(module, Collections.singleton(storage));
        return Collections.singleton(repository);
    }

    @Override
    public SapManager sapManager() {
        return (SapManager) sapManager.get();
    }
}
