/*
 * Wraps a native barcode scanner reached through JNI. create builds the instance, and init hands
 * the stored configuration to initNative; the disposing timer is started and the scanner returned
 * only when that succeeds. run and clearFrameAccumulationCache pass their native calls through the
 * runDisposing helpers inherited from SelfDisposable. These two methods and setConfiguration are
 * synchronized on the instance, so their native calls never run at the same time.
 */
package io.gallero.sdk.barcode

import io.gallero.common.Result
import io.gallero.common.flatMap
import io.gallero.core.SelfDisposable
import io.gallero.sdk.image.ImageRef

/**
 * Scans and detects barcodes in [ImageRef]s.
 */
@Suppress("KotlinJniMissingFunction")
@androidx.annotation.Keep
internal class GalleroSdkBarcodeScanner private constructor(
    configuration: BarcodeScannerConfiguration
) : SelfDisposable(), BarcodeScanner {

    companion object {
        /**
         * Creates a new barcode scanner instance.
         * @param configuration [BarcodeScannerConfiguration] instance with the attached parameters.
         * @return [Result.Success] with the [GalleroSdkBarcodeScanner] instance on success,
         * on failure - [Result.Failure] with the cause.
         */
        @JvmStatic
        fun create(
            configuration: BarcodeScannerConfiguration = BarcodeScannerConfiguration(),
        ): Result<GalleroSdkBarcodeScanner> = GalleroSdkBarcodeScanner(configuration).run {

            this.init().flatMap {

                this.startDisposingTimer()

                Result.Success(data = this)
            }
        }
    }

    private external fun initNative(configuration: BarcodeScannerConfiguration): Result<Unit>

    private external fun runNative(image: ImageRef): Result<BarcodeScannerResult>

    private external fun clearFrameAccumulationCacheNative()

    external override fun disposeNative()

    /**
     * Holds a clone of the caller's configuration, which init reuses and which is replaced only
     * after initNative accepts a new one.
     */
    private var configuration: BarcodeScannerConfiguration = configuration.clone()

    override fun init(): Result<Unit> = initNative(configuration = configuration)

    @Synchronized
    override fun run(image: ImageRef): Result<BarcodeScannerResult> =
        runDisposing { runNative(image) }

    @Synchronized
    override fun setConfiguration(configuration: BarcodeScannerConfiguration): Result<Unit> =
        initNative(configuration).flatMap {
            // Stored only inside flatMap, so a configuration that initNative rejects leaves the
            // previous one recorded.
            this@GalleroSdkBarcodeScanner.configuration = configuration.clone()
            this@GalleroSdkBarcodeScanner.startDisposingTimer()// launch the timer
            Result.Success.UNIT
        }

    @Synchronized
    override fun clearFrameAccumulationCache() {

        runDisposingNoFail { clearFrameAccumulationCacheNative() }
    }

    /**
     * Hands out a clone rather than the field itself.
     */
    override fun copyCurrentConfiguration(): BarcodeScannerConfiguration = configuration.clone()
}
