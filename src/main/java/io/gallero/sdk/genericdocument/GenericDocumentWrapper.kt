package io.gallero.sdk.genericdocument

/**
 * Generic document wrapper from [GenericDocument] for typed fields access.
 *
 * @constructor
 *
 * @param document [GenericDocument] document to wrap.
 */
open class GenericDocumentWrapper(
    val document: GenericDocument
) {

    /**
     * This runs in the base constructor, before subclass fields are initialized. An override of
     * requiredDocumentType must not read subclass state.
     */
    init {
        requiredDocumentType?.let {
            if (document.type.name != it) {
                throw Error(
                    "Document wrapper expects $requiredDocumentType document type but was given " +
                            "${document.type}"
                )
            }
        }
    }

    /* Document type required by this wrapper. */
    open val requiredDocumentType: String?
        get() = null
}
