package io.gallero.sdk.barcode_scanner

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.PerformanceHintManager
import android.util.Log
import io.gallero.common.util.NativeLogger
import io.gallero.common.util.PerformanceHintSessionAdapter
import io.gallero.common.util.TensorFlowUtils
import io.gallero.sap.IGalleroSDKLicenseErrorHandler
import io.gallero.sdk.SdkLicenseErrorDispatcher
import io.gallero.sdk.SdkMarker
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.pdf.PdfImagesExtractorSettings
import io.gallero.sdk.persistence.fileio.BaseFileIOProcessor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.util.log.DebugLog
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.log.StubLogger
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import unnamed.FileStorageSettings
import unnamed.FileStorageSettingsBuilder
import unnamed.LicenseManager

/**
 * Initialize Gallero SDK with invoking [initialize] method.
 *
 * ```
 * val license = "YOUR_LICENSE_KEY"
 *
 * val licenseInfo = GalleroBarcodeScannerSDKInitializer()
 *          .withLogging(BuildConfig.DEBUG, false)
 *          .license(this, license)
 *          .initialize(this)
 * ```
 * */
class GalleroBarcodeScannerSDKInitializer : SdkMarker {

    /**
     * These members are shared across all initializer instances, so state set by one initialize
     * call is visible to every caller.
     */
    companion object {
        /**
         * Gets the state of initialization
         *
         * @return The state of initialization
         */
        @JvmStatic
        var isInitialized = false
            /**
             * Only initialize sets this, and nothing here resets it to false.
             */
            private set

        /**
         * Single-thread dispatcher for background work started during SDK initialization
         */
        private val initDispatcher: CoroutineDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /** Logger instance to override your application-wide logging */
    private var logger: Logger? = null

    /** Gallero SDK license key */
    private var license: String? = null

    /** Whether to enable logging */
    private var loggingEnabled = false

    /** Whether to log native errors */
    private var nativeLoggingEnabled = false

    /** LicenseErrorHandler */
    private var licenseErrorHandler: IGalleroSDKLicenseErrorHandler? = null

    /** Path for gallero sdk files */
    private var sdkFilesDirectory: File? = null

    /** File storage settings */
    private var fileStorageSettings: FileStorageSettings = FileStorageSettings(FileStorageSettingsBuilder().apply {
        // Files are unencrypted unless useFileEncryption enables it.
        useEncryption = false
    })

    /** Whether to enable XNNPACK acceleration */
    private var xnnpackAccelerationEnabled = true

    /** Whether to enable GPU acceleration */
    private var gpuAccelerationEnabled = true

    /**
     * Whether to precompile GPU models during initialization.
     * */
    private var precompileEnabled = false


    private var performanceHintApiEnabled = true

    /**
     * Callback to use for GPU models precompilation. Can be custom or default.
     * */
    private var precompilingCallback: (() -> Unit)? = null
    /**
     * ANDROID_PDF_WRITER is used unless pdfImagesExtractorType replaces it.
     */
    private var pdfImagesExtractorSettings: PdfImagesExtractorSettings =
        PdfImagesExtractorSettings(PdfImagesExtractor.Type.ANDROID_PDF_WRITER)

    /**
     * Configure whether to use File Encryption
     *
     * @param enableFileEncryption This controls actual file encryption and decryption
     * @param fileIOProcessor The processor instance that will be used
     *
     * @return The Initializer instance for chaining
     */
    fun useFileEncryption(
        enableFileEncryption: Boolean,
        fileIOProcessor: FileIOProcessor? = null
    ) = this.apply {
        // The whole settings object is replaced, so settings from an earlier call are dropped. A
        // null processor leaves the builder's own processor in place.
        this.fileStorageSettings = FileStorageSettings(FileStorageSettingsBuilder().apply {
            useEncryption = enableFileEncryption
            fileIOProcessor?.let {
                encryptionProcessor = it
            }
        })
    }

    /**
     * Configure the type of the PDF images extractor
     *
     * @param extractorType The extractor type to use
     *
     * @return The Initializer instance for chaining   */
    fun pdfImagesExtractorType(extractorType: PdfImagesExtractor.Type) = this.apply {
        this.pdfImagesExtractorSettings  = PdfImagesExtractorSettings(extractorType)
    }

    /**
     * Configure whether to use XNNPACK acceleration
     *
     * @param enable Whether to enable XNNPACK
     *
     * @return The Initializer instance for chaining
     */
    fun allowXnnpackAcceleration(enable: Boolean) = this.apply {
        xnnpackAccelerationEnabled = enable
    }

    /**
     * Configure whether to use GPU acceleration
     *
     * @param enable Whether to enable GPU Acceleration
     *
     * @return The Initializer instance for chaining
     */
    fun allowGpuAcceleration(enable: Boolean) = this.apply {
        gpuAccelerationEnabled = enable
    }

    /**
     * Configure whether the Android performance hint manager is handed to the SDK (API 31 and above).
     *
     * @param enabled Whether to use the performance hint API
     *
     * @return The Initializer instance for chaining
     */
    override fun setPerformanceHintApiEnabled(enabled: Boolean): GalleroBarcodeScannerSDKInitializer = this.apply {
        performanceHintApiEnabled = enabled
    }

    /**
     * Configure whether to enable logging of the SDK, that includes native logging.
     *
     * @param useLog Whether to enable logging
     * @param enableNativeLogging Whether to enable native (C++) logging
     *
     * @return The Initializer instance for chaining
     */
    override fun withLogging(useLog: Boolean, enableNativeLogging: Boolean) = this.apply {
        // The method cannot see the build type, so the warning is logged whenever logging is
        // turned on.
        if (useLog) {
            Log.w(
                "Gallero Barcode SDK",
                "Logging enabled in non-debug build, consider switching it off"
            )
        }
        loggingEnabled = useLog
        nativeLoggingEnabled = enableNativeLogging
        // Passing false installs StubLogger over any logger set earlier. Passing true leaves the
        // logger untouched, so call order against logger() matters.
        if (!useLog)
            logger = StubLogger()
    }


    /** Supply a custom [Logger] instance for the SDK */
    override fun logger(logger: Logger) = this.apply {
        // In initialize, an explicit logger takes precedence over the loggingEnabled flag.
        this.logger = logger
    }

    /**
     * Only the directory is kept. The application argument is not used.
     */
    fun sdkFilesDirectory(
        application: Application,
        sdkFilesDirectory: File
    ) = this.apply {
        this.sdkFilesDirectory = sdkFilesDirectory
    }

    /**
     * Gallero SDK license key.
     *
     * @param license Gallero SDK license key
     *
     * @return The Initializer instance for chaining
     *
     */
    fun license(
        @Suppress("UNUSED_PARAMETER")
        application: Application,
        license: String
    ) = this.apply {
        this.license = license
    }

    /**
     * Optional callback that will be called if there are any problems with your Gallero SDK license,
     * e.g. the license is expired.
     *
     * @param licenseErrorHandler the license error handler
     *
     * @return The Initializer instance for chaining
     *
     *  */
    fun licenseErrorHandler(licenseErrorHandler: IGalleroSDKLicenseErrorHandler)
            = this.apply { this.licenseErrorHandler = licenseErrorHandler }

    /**
     * Enables GPU models precompiling during SDK initialization.
     * The precompilation runs in the background.
     *
     * @param [precompilingCallback] `optional` callback for the precompilation
     */
    fun precompileGpuMlModels(precompilingCallback: () -> Unit = {}) =
        this.apply {
            // Precompilation runs only if this method was called. The callback defaults to an
            // empty lambda.
            precompileEnabled = true
            this.precompilingCallback = precompilingCallback
        }


    /**
     * Performs the actual initialization of the Gallero SDK
     *
     * @return [LicenseInfo] object. You can use this object for checking the license validity or for getting more information about the license, like the expiration info.
     */
    @OptIn(DelicateCoroutinesApi::class)
    override fun initialize(application: Application): LicenseInfo = with(application) {
        // Precedence is the explicit logger, then DebugLog if logging is enabled, else StubLogger.
        // It is set first so every step below gets it from getLogger.
        LoggerProvider.setLogger(logger ?: (if (loggingEnabled) DebugLog(this) else StubLogger()))
        // tflite is loaded before scanbotsdk, and both are loaded before native logging and the
        // rest of the setup.
        System.loadLibrary("tflite")
        System.loadLibrary("scanbotsdk")
        with(LoggerProvider.getLogger()) {

            if (nativeLoggingEnabled) {
                NativeLogger.setNativeLogger(this)
            }

            // Locking on the LicenseManager class means instance and context are written together
            // under one lock. A later initialize replaces both.
            synchronized(LicenseManager::class.java) {
                LicenseManager.instance = LicenseManager.create(applicationContext, license)
                LicenseManager.context = application.applicationContext
            }
            // This is read after the instance is replaced, so it reflects the license just passed
            // in.
            val sapManager = LicenseManager.sapManager()
            // The caller's handler may be null. The dispatcher also receives the current logger.
            sapManager.setLicenseErrorHandler(
                SdkLicenseErrorDispatcher(
                    licenseErrorHandler,
                    this
                )
            )

            // Hand the performance hint manager to the SDK on API 31 and above
            if (performanceHintApiEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // as? yields null if the service is absent or of another type, and that null is
                // passed on.
                PerformanceHintSessionAdapter.performanceHintManager =
                    application.getSystemService(
                        Context.PERFORMANCE_HINT_SERVICE
                    ) as? PerformanceHintManager
            }

            // This is set before TensorFlow setup and construction of the SDK component, so it
            // already reads true while those steps run.
            isInitialized = true
            TensorFlowUtils.prepareTensorFlow(
                xnnpackAccelerationEnabled,
                gpuAccelerationEnabled
            )

            if (precompileEnabled) {
                // Precompilation is queued on the single-thread initDispatcher, so initialize does
                // not wait for it. Repeated calls run one after another on that thread.
                GlobalScope.launch(initDispatcher) {
                    TensorFlowUtils.precompilePrograms(application.codeCacheDir.path)
                    precompilingCallback?.invoke()
                }
            }

            // The license info is read once here and returned at the end.
            val licenseInfoRes = sapManager.getLicenseInfo()

            // This configured construction builds and stores the shared component. The instance
            // itself is discarded.
            GalleroBarcodeScannerSDK(
                application,
                GalleroBarcodeScannerSDK.Configuration(
                    sdkFilesDirectory,
                    fileStorageSettings = fileStorageSettings,
                    pdfImagesExtractorSettings = pdfImagesExtractorSettings
                )
            )

            i(
                "GalleroSDKInitializer", licenseInfoRes.licenseStatusMessage
            )

            // The plain constructor depends on the component stored by the construction above, so
            // this line must stay after it.
            val fileIOProcessor: BaseFileIOProcessor = GalleroBarcodeScannerSDK(application).fileIOProcessor()
            // The crypting provider is registered only when encryption is enabled. Otherwise
            // ImageRef keeps whatever provider it had.
            if (fileIOProcessor.useEncryption) {
                ImageRef.setStorageCryptingProvider(fileIOProcessor)
            }
            // Decoders are registered on every initialize call, with or without encryption.
            ImageRef.registerPlatformImageDecoders()
            licenseInfoRes
        }
    }

}
