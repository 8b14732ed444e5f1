package io.gallero.sdk_wrapper.extensions

import android.net.Uri
import io.gallero.sdk_wrapper.exceptions.SBWrapperError

/**
 * @method toValidUri
 * @description Validates the uri for an android Uri.
 * @return Uri, throws [SBWrapperError.InvalidUri] when validation fails
 */
internal fun String?.toValidUri(): Uri {
    return this.toValidUriOrNull()
        ?: throw SBWrapperError.InvalidUri(this)
}

/**
 * @method toValidUriOrNull
 * @description Validates the uri for an android Uri or null.
 * @return Uri, or null when the string is null or blank
 */
internal fun String?.toValidUriOrNull(): Uri? {
    return when {
        this.isNullOrBlank() -> null
        // Strings that already start with content: or file: are parsed as given.
        this.startsWith("content:") -> Uri.parse(this)
        this.startsWith("file:") -> Uri.parse(this)
        else -> Uri.parse("file:///${this}")
    }
}
