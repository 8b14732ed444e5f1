/*
 * Declares the PDF page contract: save every page as an image file, or stream pages to a callback
 * whose Boolean result controls whether scanning continues, with both reporting through Result.
 */
package io.gallero.sdk.pdf

import io.gallero.common.Result
import io.gallero.sdk.image.ImageRef
import java.io.File

interface PdfImagesExtractor {

    interface PdfImageProcessingCallback

    fun interface PdfImageExtractingCallback {
        fun process(imageRef: ImageRef): Boolean
    }

    fun extractImages(
        pdfFile: File,
        destinationDir: File,
        quality: Int,
        scale: Float,
    ): Result<List<File>>

    fun detectBarcodes(
        pdfFile: File,
        callback: PdfImageExtractingCallback,
    ): Result<Unit>

    enum class Type {
        ANDROID_PDF_WRITER,
        PDFIUM,
    }

    companion object
}
