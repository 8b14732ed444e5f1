package io.gallero.sdk.pdf

import android.app.Application
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import io.gallero.common.Result
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.pdf.DefaultPdfImagesExtractor.Companion.saveImageAsJpeg
import io.gallero.sdk.pdf.DefaultPdfImagesExtractor.Companion.toResult
import java.io.File

/**
 * The extractor chosen with [PdfImagesExtractor.Type.PDFIUM]: it renders the pages with a PDF
 * library of its own (pdfbox-android) instead of android.graphics.pdf.PdfRenderer, on a white
 * page.
 */
class PdfiumPdfImagesExtractor(application: Application) : PdfImagesExtractor {

    init {
        // The library reads its fonts and character maps from the application's assets
        PDFBoxResourceLoader.init(application)
    }

    override fun extractImages(
        pdfFile: File,
        destinationDir: File,
        quality: Int,
        scale: Float
    ): Result<List<File>> = toResult {
        PDDocument.load(pdfFile).use { document ->
            val renderer = PDFRenderer(document)
            (0 until document.numberOfPages).map { pageIndex ->
                val imageRef = ImageRef.fromBitmap(renderer.renderImage(pageIndex, scale, ImageType.RGB))
                saveImageAsJpeg(imageRef, destinationDir, pageIndex, quality)
            }
        }
    }

    override fun detectBarcodes(
        pdfFile: File,
        callback: PdfImagesExtractor.PdfImageExtractingCallback
    ): Result<Unit> = toResult {
        PDDocument.load(pdfFile).use { document ->
            val renderer = PDFRenderer(document)
            for (pageIndex in 0 until document.numberOfPages) {
                val imageRef = ImageRef.fromBitmap(renderer.renderImage(pageIndex, 1f, ImageType.RGB))
                // Stop once the callback asks for no more pages
                if (!callback.process(imageRef)) break
            }
        }
    }
}
