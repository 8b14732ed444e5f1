package io.gallero.sdk.barcode.entity;

import io.gallero.sdk.genericdocument.FieldProperties;

import unnamed.ArgumentType;

public abstract class FieldPropertiesFactory {

    /**
     * Pairs FieldProperties built from fieldType and displayState with fallbackName in an
     * ArgumentType.
     */
    public static ArgumentType create(String fieldType, FieldProperties.DisplayState displayState, String fallbackName) {
        FieldProperties properties = new FieldProperties(fieldType, displayState);
        return new ArgumentType(fallbackName, properties);
    }
}
