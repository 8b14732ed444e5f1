package io.gallero.sdk.genericdocument

/**
 * Text type field wrapper from [Field].
 *
 * @constructor
 *
 * @param field [Field] to wrap.
 */
open class TextFieldWrapper(
    field: Field
) : FieldWrapper(field) {

    /* Value of the field. */
    val value: OcrResult = field.value!!

    /* Validation status of the field. */
    val validationStatus: FieldValidationStatus? = field.validationStatus

    /* Value validity state. */
    val isValid: Boolean? = if (
        field.validationStatus == FieldValidationStatus.NONE
        || field.validationStatus == FieldValidationStatus.IGNORED) {
        // NONE and IGNORED carry no verdict, so validity is unknown rather than false.
        null
    } else {
        // INFERRED and CONFIRMED count as valid alongside VALID. Every other status gives false.
        field.validationStatus == FieldValidationStatus.VALID
            || field.validationStatus == FieldValidationStatus.INFERRED
            || field.validationStatus == FieldValidationStatus.CONFIRMED
    }
}
