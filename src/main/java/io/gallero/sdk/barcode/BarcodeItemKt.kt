/*
 * Gives text, or text, a space and upcEanExtension when the extension is non-empty.
 */
package io.gallero.sdk.barcode

val BarcodeItem.textWithExtension: String
    get() {
        return if (this.upcEanExtension.isNotEmpty()) {
            "${this.text} ${this.upcEanExtension}"
        } else {
            this.text
        }
    }
