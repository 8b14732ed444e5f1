package io.gallero.sdk.barcode.entity;

import io.gallero.sdk.genericdocument.DocumentProperties;

import unnamed.ArgumentType;

public abstract class DocumentPropertiesFactory {

    /**
     * Pairs DocumentProperties for documentType with fallbackName in one ArgumentType.
     */
    public static ArgumentType create(String documentType, String fallbackName) {
        DocumentProperties properties = new DocumentProperties(documentType);
        return new ArgumentType(fallbackName, properties);
    }
}
