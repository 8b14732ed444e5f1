package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.GenericDocument
import io.gallero.sdk.genericdocument.GenericDocumentWrapper

/**
 * Wraps a AAMVA GenericDocument; the base class rejects a document of another root type.
 */
class AAMVA(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String? get() = "AAMVA"
}
