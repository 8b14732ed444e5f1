/*
 * Holds the outcome of parsing one barcode string: a success flag and an optional parsed
 * GenericDocument. It is rebuilt from a map or JSON using the property names toJson writes, and it
 * round-trips through a Parcel. close releases the held document at most once.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.genericdocument.GenericDocument
import org.json.JSONObject

data class BarcodeDocumentParserResult(
    val success: Boolean,
    val parsedDocument: GenericDocument?,
) : AutoCloseable, Parcelable {

    // region Construction

    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        success = source.getValue(BarcodeDocumentParserResult::success.name) as Boolean,
        parsedDocument = when (source.getValue(BarcodeDocumentParserResult::parsedDocument.name) ?: JSONObject.NULL) {
            // A stored null and JSONObject.NULL both give a null document. A key missing from the
            // map makes getValue throw instead.
            JSONObject.NULL -> null
            else -> GenericDocument(source.getValue(BarcodeDocumentParserResult::parsedDocument.name) as Map<String, Any>)
        }
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The document is cloned, not shared, so the copy can be closed separately from this result.
     */
    fun clone(): BarcodeDocumentParserResult {
        val parsedDocumentClone = parsedDocument?.clone()
        return BarcodeDocumentParserResult(success, parsedDocumentClone)
    }

    // endregion


    // region Resource Handling
    private var _closed: Boolean = false

    /**
     * Repeated calls do nothing after the first, so the document's close runs once per result.
     */
    override fun close() = if (_closed) Unit else run {
        parsedDocument?.close()
        _closed = true
    }

    // endregion


    // region Serialization

    fun toJson(configuration: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().run {
        put(BarcodeDocumentParserResult::success.name, success)
        put(BarcodeDocumentParserResult::parsedDocument.name, parsedDocument?.toJson(configuration) ?: JSONObject.NULL)
    }

    // endregion


    // region Parcelable

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel: the int flag first, then the document. A
     * null document is written as a null parcelable and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = run {
        dest.writeInt(if (success) 1 else 0)
        dest.writeParcelable(parsedDocument, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeDocumentParserResult> {
            // Any nonzero int counts as success, although writeToParcel only writes 1 or 0.
            override fun createFromParcel(source: Parcel) = BarcodeDocumentParserResult(
                success = source.readInt() != 0,
                parsedDocument = source.readParcelable<GenericDocument>(BarcodeDocumentParserResult::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<BarcodeDocumentParserResult?>(size)
        }
    }

    // endregion
}
