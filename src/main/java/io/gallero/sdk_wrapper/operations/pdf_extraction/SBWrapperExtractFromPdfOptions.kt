/*
 * Holds extraction quality and scaling, defaulting to 90 and 2.0.
 */
package io.gallero.sdk_wrapper.operations.pdf_extraction

import androidx.annotation.Keep

@Keep data class SBWrapperExtractFromPdfOptions(
    val quality: Int = 90,
    val scaling: Float = 2.0F,
)
