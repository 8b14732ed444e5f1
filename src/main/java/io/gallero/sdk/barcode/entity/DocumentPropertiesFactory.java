/*
 * Builds a kotlin Pair whose first element is the fallback name and whose second is
 * DocumentProperties created from the document type string.
 */
package io.gallero.sdk.barcode.entity;

import io.gallero.sdk.genericdocument.DocumentProperties;

import kotlin.Pair;

public abstract class DocumentPropertiesFactory {

    /**
     * Pairs DocumentProperties for documentType with fallbackName in one Pair.
     */
    public static Pair<String, DocumentProperties> create(String documentType, String fallbackName) {
        DocumentProperties properties = new DocumentProperties(documentType);
        return new Pair<>(fallbackName, properties);
    }
}
