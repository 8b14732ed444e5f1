package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.GenericDocument
import io.gallero.sdk.genericdocument.GenericDocumentWrapper

/**
 * Wraps a MedicalCertificate GenericDocument; the base class rejects a document of another root type.
 */
class MedicalCertificate(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String? get() = "MedicalCertificate"
}
