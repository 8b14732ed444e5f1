/*
 * Builds the objects behind GalleroBarcodeScannerSDKComponent from one Configuration. File IO is
 * chosen by the encryption settings, and the PDF extractor by the extractor type. Some providers
 * take other providers' outputs: the image file processor is the plain FileIOProcessor passed in,
 * and the result repository picks its storage out of the provided storage set. Apart from the
 * configuration, the module keeps no state.
 */
package io.gallero.sdk.barcode_scanner.di

import android.app.Application
import android.content.Context

import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.BarcodeDocumentParserFactory
import io.gallero.sdk.barcode.BarcodeScannerFactory
import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory
import io.gallero.sdk.barcode.IBarcodeScannerFactory
import io.gallero.sdk.barcode.ui.result.BarcodeScannerUiResultInternalLruStorage
import io.gallero.sdk.barcode.ui.result.BarcodeScannerUiResultInternalRepository
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.exceptions.base.GradleDependencyException
import io.gallero.sdk.exceptions.crypto.EncryptionInitException
import io.gallero.sdk.pdf.DefaultPdfImagesExtractor
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.pdf.PdfiumPdfImagesExtractor
import io.gallero.sdk.persistence.fileio.DefaultFileIOProcessor
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage

import unnamed.BarcodeFileStorage

class GalleroBarcodeScannerSDKModule(
    val configuration: GalleroBarcodeScannerSDK.Configuration
) {
    fun providesSapManager(application: Application): SapManager {
        // The !! turns a null result from get() into a NullPointerException.
        return SapProvider(application).get()!!
    }

    fun provideFileIOProcessor(application: Application): FileIOProcessor {
        // With encryption on, a custom processor from the settings wins over
        // EncryptedFileIOProcessor. With encryption off, any custom processor is ignored.
        return if (configuration.fileStorageSettings.encrypted) {
            configuration.fileStorageSettings.customFileIOProcessor
                ?: try {
                    EncryptedFileIOProcessor(application)
                } catch (ie: NoClassDefFoundError) {
                    // Classes needed for encryption are missing from the build dependencies
                    throw EncryptionInitException()
                }
        } else {
            DefaultFileIOProcessor(application)
        }
    }

    /**
     * This compiles only because FileIOProcessor is assignable to ImageFileIOProcessor. No wrapper
     * is made, and the argument is returned as is.
     */
    fun provideImageFileIOProcessor(processor: FileIOProcessor): ImageFileIOProcessor = processor

    fun providePdfImagesExtractor(application: Application): PdfImagesExtractor {
        // Both a missing settings object and a null type fall back to the default extractor. Only
        // PDFIUM gives the Pdfium extractor. Since this when has no else branch, these cases cover
        // every Type value.
        return when (configuration.pdfImagesExtractorSettings?.extractorType) {
            null -> DefaultPdfImagesExtractor()
            PdfImagesExtractor.Type.PDFIUM -> {
                // The Pdfium extractor lives in a separate dependency; check that its anchor class is present
                val check = BarcodeDependencyCheck.PDFIUM_IMAGES
                val exception: GradleDependencyException? = try {
                    // A class that loads leaves the exception null. Only ClassNotFoundException is
                    // turned into the module-specific exception, and any other loading error
                    // propagates unchanged.
                    Class.forName(check.assetModuleAnchorClassPackageName + "." + check.assetModuleAnchorClassName)
                    null
                } catch (e: ClassNotFoundException) {
                    check.exceptionFactory()
                }
                if (exception != null) {
                    throw exception
                }
                PdfiumPdfImagesExtractor(application)
            }
            PdfImagesExtractor.Type.ANDROID_PDF_WRITER -> DefaultPdfImagesExtractor()
        }
    }

    fun provideBarcodeScannerUiResultInternalLruStorage(): ResultStorage<Any> {
        // The cast is unchecked because generics are erased. It lets this storage join the
        // Set<ResultStorage<Any>> that the repository provider receives.
        return BarcodeScannerUiResultInternalLruStorage() as ResultStorage<Any>
    }

    fun provideBarcodeScannerUiResultInternalRepository(
        storages: Set<@JvmSuppressWildcards ResultStorage<Any>>
    ): ResultRepository<Any> {
        // Throws NoSuchElementException if no storage accepts BarcodeScannerUiResultInternal. If
        // several do, the first in the set's iteration order is used.
        val storage = storages.first {
            it.acceptedType == BarcodeScannerUiResultInternal::class.java
        }
        // This cast is safe in practice only because the filter above matched acceptedType to
        // BarcodeScannerUiResultInternal.
        return BarcodeScannerUiResultInternalRepository(storage as ResultStorage<BarcodeScannerUiResultInternal>) as ResultRepository<Any>
    }

    fun provideSdkComponentProvider(context: Context): SdkComponentProvider {
        return SdkComponentProvider(context)
    }

    fun providesBarcodeFileStorage(application: Application): BarcodeFileStorage {
        return BarcodeFileStorage(
            application,
            configuration.sdkFilesDirectory?.path ?: ""
        )
    }

    fun galleroBarcodeScanner(
    ): IBarcodeScannerFactory {
        // Each call returns a new factory, and the module keeps no reference to it.
        return BarcodeScannerFactory()
    }

    fun galleroBarcodeDocumentParser(
    ): IBarcodeDocumentParserFactory {
        return BarcodeDocumentParserFactory()
    }
}
