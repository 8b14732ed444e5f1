/*
 * Holds PDF extraction arguments and lazily resolves the PDF URI to a local File, copying non-file
 * URIs into a temporary file. The flag set during that copy lets deleteTmpPdfFile remove copies
 * but never a file: URI's own file.
 */
package io.gallero.sdk_wrapper.operations.pdf_extraction

import androidx.annotation.Keep
import androidx.core.net.toFile
import io.gallero.sdk_wrapper.extensions.contentToFile
import io.gallero.sdk_wrapper.extensions.toValidUri
import java.io.File

@Keep data class SBWrapperExtractFromPdfArguments(
    private val pdfFileUri: String = "",
    val options: SBWrapperExtractFromPdfOptions = SBWrapperExtractFromPdfOptions()
) {
    /**
     * Marked transient so serialization skips it.
     */
    @Transient
    private var deleteTmpPdfFile = false

    /**
     * Has an effect only after pdfFile was read, and runCatching swallows delete errors.
     */
    fun deleteTmpPdfFile() {
        if (deleteTmpPdfFile) kotlin.runCatching { pdfFile.delete() }
    }

    // Non-file URIs are copied to a temporary file that is removed by deleteTmpPdfFile()
    @delegate:Transient
    val pdfFile: File by lazy {
        pdfFileUri.toValidUri().let {
            if (it.scheme == "file") {
                it.toFile()
            } else {
                deleteTmpPdfFile = true
                it.contentToFile()
            }
        }
    }
}
