package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.GenericDocument
import io.gallero.sdk.genericdocument.GenericDocumentWrapper
import io.gallero.sdk.util.log.LoggerProvider

object BarcodeDocumentLibrary {

    /**
     * Extension form of wrapperFromGenericDocument, so a GenericDocument can call wrap() directly
     * and gets null for the same unsupported types.
     */
    fun GenericDocument.wrap(): GenericDocumentWrapper? = wrapperFromGenericDocument(this)

    // Picks the wrapper class by the root document type name
    fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper? {
        // Names are matched as exact, case-sensitive strings; a match wraps the same document
        // instance, e.g. type "SEPA" yields SEPA(genericDocument).
        return when (genericDocument.type.name) {
            "SwissQR" -> SwissQR(genericDocument)
            "MedicalCertificate" -> MedicalCertificate(genericDocument)
            "GS1" -> GS1(genericDocument)
            "HIBC" -> HIBC(genericDocument)
            "SEPA" -> SEPA(genericDocument)
            "AAMVA" -> AAMVA(genericDocument)
            "VCard" -> VCard(genericDocument)
            "IDCardPDF417" -> IDCardPDF417(genericDocument)
            "DEMedicalPlan" -> DEMedicalPlan(genericDocument)
            "BoardingPass" -> BoardingPass(genericDocument)
            else -> {
                // An unknown name, including a case variant such as "sepa", is logged as an error,
                // not thrown.
                LoggerProvider.getLogger().e("BarcodeDocumentLibrary", "Unsupported root document type")
                // Callers must treat null as no wrapper for this type.
                null
            }
        }
    }
}
