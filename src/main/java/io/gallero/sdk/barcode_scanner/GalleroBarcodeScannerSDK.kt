package io.gallero.sdk.barcode_scanner

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.barcode.BarcodeDocumentParser
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode.BarcodeScanningSdk
import io.gallero.sdk.barcode_scanner.di.AndroidModule
import io.gallero.sdk.barcode_scanner.di.DaggerGalleroBarcodeScannerSDKComponent
import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKComponent
import io.gallero.sdk.barcode_scanner.di.GalleroBarcodeScannerSDKModule
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.pdf.PdfImagesExtractorSettings
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.ui.result.ResultRepository
import java.io.File
import unnamed.BarcodeFileStorage
import unnamed.CameraGraphHolder
import unnamed.DiskSpaceProvider
import unnamed.ErrorHandler
import unnamed.FileStorageSettings
import unnamed.FileStorageSettingsBuilder

/**
 * The entry point to the Gallero Barcode SDK.
 *
 * ```kotlin
 *
 *   // Obtaining barcode scanner instance
 *   val scanner = GalleroBarcodeScannerSDK(context)
 *     .createBarcodeScanner(BarcodeScannerConfiguration())
 *
 * ```
 **/
open class GalleroBarcodeScannerSDK(
    context: Context,
    configuration: Configuration?
) : DiskSpaceProvider, BarcodeScanningSdk {

    /**
     * Backs the three disk-space properties. It is assigned in init for every constructor,
     * including the ones that pass no configuration.
     */
    var storageAware: DiskSpaceProvider

    constructor(activity: Activity) : this(activity, null)
    constructor(application: Application) : this(application, null)
    constructor(service: Service) : this(service, null)
    constructor(context: Context) : this(context, null)

    init {
        // A Dagger component is built only when a configuration is given. The four secondary
        // constructors pass null, so they reuse the component stored in the companion by an
        // earlier configured construction.
        if (configuration != null) {
            //1. Build the Dagger component:
            galleroBarcodeScannerSDKComponent = DaggerGalleroBarcodeScannerSDKComponent.builder()
                .androidModule(AndroidModule(context.applicationContext as Application))
                .galleroBarcodeScannerSDKModule(GalleroBarcodeScannerSDKModule(configuration))
                .build()
        }

        //2. Access storage info:
        storageAware = CameraGraphHolder(
            context,
            configuration?.sdkFilesDirectory?.path ?: ""
        )

        //3. Make sure the SDK component is available:
        runWithComponent {
            // The returned value is discarded. The call only routes through runWithComponent, so
            // an instance created before any configured construction reports the missing component
            // here.
            sapManager()
        }

    }

    /** The license info instance. */
    open val licenseInfo: LicenseInfo
        get() = galleroBarcodeScannerSDKComponent!!.sapManager().getLicenseInfo()

    /**
     * Creates a new instance of PDF images extractor.
     * @return A new instance of [PdfImagesExtractor]
     */
    fun createPdfImagesExtractor(): PdfImagesExtractor {
        // Each factory method delegates to the shared component, so all instances see the same
        // configuration.
        return runWithComponent { providePdfImagesExtractor() }
    }

    /**
     * Returns the file IO processor of the SDK.
     * @return The [FileIOProcessor] instance
     */
    fun fileIOProcessor(): FileIOProcessor {
        return runWithComponent { provideFileIOProcessor() }
    }

    /**
     * Creates a new barcode scanner component with the specified [BarcodeScannerConfiguration].
     *
     * @param [configuration] barcode scanner configuration
     * @return A new instance of [BarcodeScanner]
     */
    override fun createBarcodeScanner(configuration: BarcodeScannerConfiguration): Result<BarcodeScanner> {
        return runWithComponent { barcodeScannerFactory().create(configuration) }
    }

    /**
     * Creates a barcode document parser for the given formats.
     *
     * @param [acceptedFormats] document formats the parser accepts.
     * @return A new instance of [BarcodeDocumentParser]
     */
    override fun createBarcodeDocumentParser(acceptedFormats: List<BarcodeDocumentFormat>): Result<BarcodeDocumentParser> {
        return runWithComponent { barcodeDocumentParserFactory().create(acceptedFormats) }
    }

    /**
     * Creates the barcode file storage.
     * @return The [BarcodeFileStorage] instance
     */
    override fun createBarcodeFileStorage(): BarcodeFileStorage {
        return runWithComponent { provideBarcodeFileStorage() }
    }

    /**
     * These are getters with no caching, so every read queries storageAware again.
     */
    override val availableDiskSpace: Long
        get() = storageAware.availableDiskSpace
    override val totalDiskSpace: Long
        get() = storageAware.totalDiskSpace
    override val usedDiskSpace: Long
        get() = storageAware.usedDiskSpace

    /**
     * The repository where the results of the given type are stored.
     * Use this as the *only source of truth*.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> resultRepositoryForClass(clazz: Class<T>): ResultRepository<T> =
        galleroBarcodeScannerSDKComponent!!.resultRepositories().first { obj -> clazz == obj.acceptedType } as ResultRepository<T>

    /**
     * Set of configuration objects for the Barcode SDK
     *
     */
    data class Configuration(
        /**
         * Directory for raw sdk files storage.
         * When not set, the default SDK storage will be used.
         */
        val sdkFilesDirectory: File?,

        /**
         * Determines file storage configuration.
         * When not set, the default SDK storage will be used with no encryption.
         */
        var fileStorageSettings: FileStorageSettings = FileStorageSettings(FileStorageSettingsBuilder().apply {
            // Encryption is off unless the caller supplies other settings.
            useEncryption = false
        }),

        /**
         * Define if you need to specify a custom pdf images extractor implementation instead of default one.
         */
        var pdfImagesExtractorSettings: PdfImagesExtractorSettings? = null
    )

    companion object {
        // One component is shared by all instances. Each configured construction replaces it, and
        // the last one wins.
        internal var galleroBarcodeScannerSDKComponent: GalleroBarcodeScannerSDKComponent? =
            null

        /* Runs the block on the SDK component, or reports that the SDK is not initialized */
        private fun <A> runWithComponent(block: GalleroBarcodeScannerSDKComponent.() -> A): A {
            // The value is copied to a local so the null check and the call use the same
            // reference. A mutable property cannot be smart-cast.
            val component = galleroBarcodeScannerSDKComponent
            if (component != null) {
                return component.block()
            }
            // This is reached only while no configured construction has stored a component.
            ErrorHandler.report(
                "Gallero SDK is not initialized. " +
                        "Please use GalleroBarcodeScannerSDKInitializer for the first SDK initialization."
            )
            @Suppress("UNCHECKED_CAST")
            return null as A
        }
    }

}
