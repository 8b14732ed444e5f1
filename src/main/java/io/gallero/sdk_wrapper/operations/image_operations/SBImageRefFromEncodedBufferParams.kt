/*
 * Carries an encoded image buffer string with its load options; the defaults allow construction
 * without arguments.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep
import io.gallero.sdk.image.BufferImageLoadOptions

@Keep
data class SBImageRefFromEncodedBufferParams(val buffer: String = "", val options: BufferImageLoadOptions = BufferImageLoadOptions())
