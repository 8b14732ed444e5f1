/*
 * Declares the objects this barcode UI component exposes. These are the application and a context,
 * the scanner factory, two file I/O processors and the barcode file storage.
 */
package io.gallero.sdk.ui_v2.barcode.di.components

import android.app.Application
import android.content.Context
import io.gallero.sdk.barcode.IBarcodeScannerFactory
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import unnamed.BarcodeFileStorage

internal interface BarcodeSDKUIComponent {

    fun provideApplication(): Application

    fun barcodeScannerFactory(): IBarcodeScannerFactory

    fun imageFileIOProcessor(): ImageFileIOProcessor

    fun fileIOProcessor(): FileIOProcessor

    fun barcodeFileStorage(): BarcodeFileStorage

    fun provideContext(): Context
}
