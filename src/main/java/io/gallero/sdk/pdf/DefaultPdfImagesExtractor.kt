/*
 * Renders each page of a PDF with the platform PdfRenderer into an ARGB_8888 bitmap and wraps it
 * as an ImageRef. extractImages scales every page, saves it as a JPEG named by its page index in
 * the destination directory, and returns the files in page order. detectBarcodes passes unscaled
 * pages to a callback one at a time, and the callback can stop the loop. Both run inside toResult,
 * so thrown errors come back as Result variants and do not escape. The renderer and each page are
 * closed by use blocks, and a page is closed before its image is saved or handed on.
 */
package io.gallero.sdk.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import io.gallero.common.Result
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.image.SaveImageOptions
import java.io.File
import java.io.IOException

open class DefaultPdfImagesExtractor : PdfImagesExtractor {

    final override fun extractImages(
        pdfFile: File,
        destinationDir: File,
        quality: Int,
        scale: Float
    ): Result<List<File>> = toResult {
        // The renderer is closed after the last page or on the first exception. Files already
        // written before a failure stay in the destination directory.
        openRenderer(pdfFile).use { renderer ->
            (0 until renderer.pageCount).map { pageIndex ->
                val imageRef = renderer.openPage(pageIndex).use { page ->
                    val (width, height) = scaledPageSize(scale, page)
                    // For example, scale 0.5 on a 612x792 page gives a 306x396 bitmap. A scale
                    // that yields a zero dimension makes createBitmap throw, and toResult reports
                    // that as an error.
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    ImageRef.fromBitmap(bitmap)
                }
                // The file name uses the zero-based page index, so the first page becomes image_0.
                saveImageAsJpeg(imageRef, destinationDir, pageIndex, quality)
            }
        }
    }

    final override fun detectBarcodes(
        pdfFile: File,
        callback: PdfImagesExtractor.PdfImageExtractingCallback
    ): Result<Unit> = toResult {
        openRenderer(pdfFile).use { renderer ->
            for (pageIndex in 0 until renderer.pageCount) {
                val imageRef = renderer.openPage(pageIndex).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    ImageRef.fromBitmap(bitmap)
                }
                // Stop once the callback asks for no more pages
                if (!callback.process(imageRef)) break
            }
        }
    }

    companion object {

        /**
         * Specific catches come before Exception. OutOfMemoryError is an Error rather than an
         * Exception, so only its own clause catches it.
         */
        internal fun <T> toResult(action: () -> T): Result<T> = try {
            Result.Success(action())
        } catch (ex: IOException) {
            Result.IoError(ex.message ?: "Error while converting pdf to images")
        } catch (ex: OperationCancelledException) {
            Result.OperationCanceledError("PDF extraction was cancelled")
        } catch (ex: SecurityException) {
            Result.InvalidArgumentError(ex.message ?: "File access permission denied")
        } catch (ex: OutOfMemoryError) {
            Result.OutOfMemoryError(ex.message ?: "Out of memory during PDF extraction")
        } catch (ex: Exception) {
            Result.UnknownError(ex.message ?: "Unknown error during PDF extraction")
        }

        internal fun saveImageAsJpeg(
            imageRef: ImageRef,
            outputDir: File,
            imageNumber: Int,
            quality: Int,
        ): File {

            // The extension comes from the lowercased enum name, giving image_3.jpeg for
            // imageNumber 3.
            val fileName = "image_$imageNumber" +
                    ".${Bitmap.CompressFormat.JPEG.name.lowercase()}"

            val file = outputDir.resolve(fileName)

            val saveImageOptions = SaveImageOptions().also { it.quality = quality }

            val filePath = file.absolutePath

            // A failed save surfaces here as a throw, which the enclosing toResult turns into the
            // returned Result.
            imageRef.saveImage(filePath, saveImageOptions).getOrThrow()
            return file
        }

        /**
         * The conversion truncates toward zero, so 100.9 becomes 100.
         */
        internal fun scaledPageSize(scale: Float, page: PdfRenderer.Page) =
            (page.width * scale).toInt() to (page.height * scale).toInt()

        private fun openRenderer(pdfFile: File): PdfRenderer {
            // If the PdfRenderer constructor fails, the descriptor is closed before rethrowing.
            // Once the renderer exists, closing the renderer also closes the descriptor.
            val fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            return try {
                PdfRenderer(fd)
            } catch (ex: Exception) {
                fd.close()
                throw ex
            }
        }
    }
}
