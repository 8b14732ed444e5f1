/*
 * Declares what the barcode SDK's dependency graph hands out: scanner and parser factories, result
 * repositories, the Android application and context, SAP access, file IO, PDF image extraction and
 * barcode file storage. SdkComponentProvider returns an instance of this interface, taken from
 * GalleroBarcodeScannerSDK.
 */
package io.gallero.sdk.barcode_scanner.di

import android.app.Application
import android.content.Context

import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.IBarcodeDocumentParserFactory
import io.gallero.sdk.barcode.IBarcodeScannerFactory
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.ui.result.ResultRepository

import unnamed.BarcodeFileStorage

/**
 * Accessors for objects built from GalleroBarcodeScannerSDKModule.
 */
interface GalleroBarcodeScannerSDKComponent {
    fun barcodeScannerFactory(): IBarcodeScannerFactory
    fun barcodeDocumentParserFactory(): IBarcodeDocumentParserFactory
    fun resultRepositories(): Set<@JvmSuppressWildcards ResultRepository<Any>>

    fun provideApplication(): Application
    fun provideContext(): Context
    fun sapManager(): SapManager
    /**
     * In GalleroBarcodeScannerSDKModule this is the same object as provideFileIOProcessor().
     */
    fun provideImageFileIOProcessor(): ImageFileIOProcessor
    fun provideFileIOProcessor(): FileIOProcessor
    /**
     * Whether this is the default or the Pdfium extractor depends on the configuration's extractor
     * settings.
     */
    fun providePdfImagesExtractor(): PdfImagesExtractor

    fun provideBarcodeFileStorage(): BarcodeFileStorage
}
