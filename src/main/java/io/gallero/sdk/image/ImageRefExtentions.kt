package io.gallero.sdk.image

/**
 * True until close() or clear() nulls the id, or when the ref was built from INVALID_UNIQUE_ID.
 */
val ImageRef.isValid: Boolean
    get() = (this.uniqueId != null)

/** ImageRef that is not bound to a native C/C++ core resource. This implies, that it was closed. */
typealias InvalidImageRef = ImageRef

/** ImageRef is bound to a native C/C++ core resource. It is considered an error to operate closed images. */
typealias ValidImageRef = ImageRef

/**
 * Returns null for a closed ref, so callers can skip native calls on it.
 */
fun ImageRef.getIfValid(): ValidImageRef? =
    if (isValid) this as ValidImageRef else null
