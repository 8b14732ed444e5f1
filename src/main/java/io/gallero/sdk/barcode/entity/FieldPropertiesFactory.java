package io.gallero.sdk.barcode.entity;

import io.gallero.sdk.genericdocument.FieldProperties;

import kotlin.Pair;

public abstract class FieldPropertiesFactory {

    /**
     * Pairs FieldProperties built from fieldType and displayState with fallbackName in a
     * Pair.
     */
    public static Pair<String, FieldProperties> create(String fieldType, FieldProperties.DisplayState displayState, String fallbackName) {
        FieldProperties properties = new FieldProperties(fieldType, displayState);
        return new Pair<>(fallbackName, properties);
    }
}
