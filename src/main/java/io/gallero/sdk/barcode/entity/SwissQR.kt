package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.GenericDocument
import io.gallero.sdk.genericdocument.GenericDocumentWrapper

/**
 * Wraps a SwissQR GenericDocument; the base class rejects a document of another root type.
 */
class SwissQR(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String? get() = "SwissQR"
}
