/*
 * Resolves the PDF URI to a File lazily. A file URI maps to its file directly, while other schemes
 * are copied through contentToFile and flagged as temporary. Only a temporary copy is deleted
 * afterward.
 */
package io.gallero.sdk_wrapper.barcode.operations.detection

import androidx.annotation.Keep
import androidx.core.net.toFile
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk_wrapper.extensions.contentToFile
import io.gallero.sdk_wrapper.extensions.toValidUri
import java.io.File

@Keep
internal class SBDetectBarcodesOnPdfArguments(
    val pdfFileUri: String = "",
    val configuration: BarcodeScannerConfiguration = BarcodeScannerConfiguration()
) {


    @Transient
    private var deleteTmpPdfFile = false

    @delegate:Transient
    private val pdfFileInstance by lazy(::resolvePdfFile)

    private fun resolvePdfFile(): File {
        val uri = pdfFileUri.toValidUri()
        return if (uri.scheme == "file") uri.toFile()
        else {
            deleteTmpPdfFile = true
            return uri.contentToFile()
        }
    }

    val pdfFile: File get() = pdfFileInstance

    /**
     * Does nothing unless resolving the file made a copy, and the flag starts false until pdfFile
     * is first read. Delete failures are swallowed by runCatching.
     */
    fun deleteTmpPdfFile() {
        if (deleteTmpPdfFile) {
            runCatching {
                pdfFile.delete()
            }
        }
    }
}
