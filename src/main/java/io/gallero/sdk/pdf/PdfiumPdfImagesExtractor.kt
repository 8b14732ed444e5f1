package io.gallero.sdk.pdf

import android.app.Application

/**
 * The extractor chosen with [PdfImagesExtractor.Type.PDFIUM]; it renders the pages as
 * [DefaultPdfImagesExtractor] does.
 */
class PdfiumPdfImagesExtractor(
    @Suppress("UNUSED_PARAMETER") application: Application
) : DefaultPdfImagesExtractor()
