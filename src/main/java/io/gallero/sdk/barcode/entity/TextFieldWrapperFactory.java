/*
 * Wraps a Field in a TextFieldWrapper; only the second argument reaches the wrapper.
 */
package io.gallero.sdk.barcode.entity;

import io.gallero.sdk.genericdocument.Field;
import io.gallero.sdk.genericdocument.TextFieldWrapper;

public abstract class TextFieldWrapperFactory {

    public static TextFieldWrapper wrap(Field field, Field field2) {
        return new TextFieldWrapper(field2);
    }
}
