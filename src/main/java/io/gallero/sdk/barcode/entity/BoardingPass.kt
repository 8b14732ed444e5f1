package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.GenericDocument
import io.gallero.sdk.genericdocument.GenericDocumentWrapper

/**
 * Wraps a BoardingPass GenericDocument; the base class rejects a document of another root type.
 */
class BoardingPass(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String? get() = "BoardingPass"
}
