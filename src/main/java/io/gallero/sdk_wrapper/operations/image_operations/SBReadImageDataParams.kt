/*
 * Holds a single image file URI string, left as given without parsing.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep

@Keep
data class SBReadImageDataParams(
    val imageFileUri: String = ""
)
