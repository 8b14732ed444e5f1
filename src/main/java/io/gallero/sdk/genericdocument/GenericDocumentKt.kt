@file:JvmName("GenericDocumentKt")

package io.gallero.sdk.genericdocument

/**
 * Retrieves a child document matching the given generic document type name
 * or returns `null` if no matching child is found
 */
fun GenericDocument.childByDocumentType(
        name: String
): GenericDocument? = children.firstOrNull { it.type.name == name }

/**
 * Retrieves an array of child documents matching the given generic document type name
 * or returns an empty list if no matching child is found
 */
fun GenericDocument.childrenByDocumentType(
        name: String
): List<GenericDocument> = children.filter { it.type.name == name }

/**
 * Retrieves the first field matching the given type name, falling back to the
 * first field whose common type has that name, or `null` if none matches
 */
fun GenericDocument.fieldByTypeName(
        name: String
): Field? {
    // An exact type-name match anywhere in the list wins over a common-type match, even one that
    // comes earlier in the list.
    fields.firstOrNull { it.type.name == name }
        .also { if (it != null) return it }

    // This is reached only when no field's own type name matches.
    return fields.firstOrNull { it.type.commonType?.name == name }
}

/**
 * Retrieves all fields matching the given generic type or an empty
 * list if no matching fields were found
 */
fun GenericDocument.fieldsByTypeName(
        name: String
): List<Field> =
    fields.filter { it.type.name == name }
