/*
 * Carries the URL strings of the image files extracted from a PDF.
 */
package io.gallero.sdk_wrapper.operations.pdf_extraction

import androidx.annotation.Keep

@Keep data class SBImagesFromPdfResult(
    val imageFilesUrls: List<String>
)
