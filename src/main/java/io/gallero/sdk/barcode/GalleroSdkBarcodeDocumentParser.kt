package io.gallero.sdk.barcode

import io.gallero.common.Result
import io.gallero.common.flatMap
import io.gallero.core.SelfDisposable

/**
 * Document parser which parses raw barcode strings into documents of the accepted formats.
 */
@Suppress("KotlinJniMissingFunction")
@androidx.annotation.Keep
internal class GalleroSdkBarcodeDocumentParser private constructor(acceptedFormats: List<BarcodeDocumentFormat>) : SelfDisposable(), BarcodeDocumentParser {

    companion object {

        /**
         * Creates a new document parser instance.
         * @param acceptedFormats Document formats that should be attempted to be reconstructed from the string.
         *                        By default, all formats available.
         * @return [Result.Success] with the [GalleroSdkBarcodeDocumentParser] instance on success,
         * on failure - [Result.Failure] with the cause.
         */
        @JvmStatic
        fun create(
            acceptedFormats: List<BarcodeDocumentFormat> = BarcodeDocumentFormats.all,
        ): Result<GalleroSdkBarcodeDocumentParser> = GalleroSdkBarcodeDocumentParser(acceptedFormats).run {

            // The disposing timer starts only after native init succeeds. On failure, the Failure
            // is returned and no instance escapes.
            this.init().flatMap {

                this.startDisposingTimer()

                Result.Success(data = this)
            }
        }
    }

    /**
     * This is a private copy, so later changes to the caller's list don't alter the stored
     * formats.
     */
    private var acceptedFormats: List<BarcodeDocumentFormat> = acceptedFormats.toList()

    private external fun initNative(acceptedFormats: List<BarcodeDocumentFormat>): Result<Unit>

    private external fun parseNative(rawString: String): Result<BarcodeDocumentParserResult>

    external override fun disposeNative()

    override fun init(): Result<Unit> = initNative(acceptedFormats)

    @Synchronized
    override fun parse(rawString: String): Result<BarcodeDocumentParserResult> = runDisposing { parseNative(rawString) }

    /**
     * Synchronized with parse, so a parse never runs during reconfiguration.
     */
    @Synchronized
    override fun setConfiguration(acceptedFormats: List<BarcodeDocumentFormat>): Result<Unit> =
        initNative(acceptedFormats).flatMap {
            // The stored formats change only after initNative accepts the new ones. On failure the
            // previous list is kept.
            this@GalleroSdkBarcodeDocumentParser.acceptedFormats = acceptedFormats.toList()
            this@GalleroSdkBarcodeDocumentParser.startDisposingTimer()// launch the timer
            Result.Success.UNIT
        }

    /**
     * Returns a copy so callers cannot mutate the stored list.
     */
    override fun copyCurrentAcceptedFormats(): MutableList<BarcodeDocumentFormat> = acceptedFormats.toMutableList()
}
