package io.gallero.sdk.genericdocument

import io.gallero.sdk.image.ImageRef

/**
 * Base class for every type of document field.
 */
open class FieldWrapper(field: Field) {
    /**
     * A field has a type that describes what information it contains and whether it is a list field.
     */
    val type: FieldType = field.type

    /**
     * A photo of the field from the document if possible
     */
    val image: ImageRef? = field.image

}
