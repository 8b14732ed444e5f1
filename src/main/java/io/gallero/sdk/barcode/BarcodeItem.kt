/*
 * BarcodeItem holds one decoded barcode: format, text, raw bytes with their encoding ranges, pixel
 * and normalized corner quads, GS1 and UPC/EAN details, and optional source image and extracted
 * document. It is rebuilt from a JSON-style map (the JSONObject constructor feeds the map
 * constructor), written back with toJson, and written to and read from an Android Parcel through
 * writeToParcel and the nested Creator, which must handle fields in the same order. clone rebuilds
 * the byte array, point lists and nested values instead of sharing them. close releases the source
 * image and extracted document at most once per instance.
 */
package io.gallero.sdk.barcode

import android.graphics.Point
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ByteArrayJson
import io.gallero.sdk.common.toBase64
import io.gallero.sdk.genericdocument.GenericDocument
import io.gallero.sdk.image.ImageRef
import org.json.JSONObject

/**
 * A data class with a ByteArray property would compare and hash that array by identity, so equals,
 * hashCode and toString are written by hand to use the array's contents. The map constructor reads
 * keys with getValue, so a missing text, rawBytes, rawBytesEncodings, structuredAppendInfo, any
 * quad list, upcEanExtension or extractedDocument throws; absent optional keys fall back to the
 * defaults here, for example dataBarStackSize 1 and globalIndex -1.
 */
data class BarcodeItem(
    val format: BarcodeFormat = BarcodeFormat.NONE,
    val text: String,
    val rawBytes: ByteArray,
    val rawBytesEncodings: List<RangeEncoding>,
    val structuredAppendInfo: StructuredAppendInfo?,
    val quad: List<Point>,
    val quadNormalized: List<PointF>,
    val extendedQuad: List<Point>,
    val extendedQuadNormalized: List<PointF>,
    val isUpsideDown: Boolean = false,
    val sourceImage: ImageRef? = null,
    val upcEanExtension: String,
    val isGS1Message: Boolean = false,
    val isGS1CompositePart: Boolean = false,
    val dataBarStackSize: Int = 1,
    val sizeScore: Double = 0.0,
    val extractedDocument: GenericDocument?,
    val globalIndex: Int = -1
    ): AutoCloseable, Parcelable {

    // Optional nested objects are treated as absent when the value is null or JSONObject.NULL.
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        format = if (source.containsKey("format")) BarcodeFormat.fromJson(source["format"] as String) else BarcodeFormat.NONE,
        text = source.getValue("text") as String,
        rawBytes = ByteArrayJson.fromBase64(source.getValue("rawBytes") as String),
        rawBytesEncodings = (source.getValue("rawBytesEncodings") as List<Any?>).map { item -> RangeEncoding(item as Map<String, Any>) }.toList(),
        structuredAppendInfo = if ((source.getValue("structuredAppendInfo") ?: JSONObject.NULL) != JSONObject.NULL) StructuredAppendInfo(source.getValue("structuredAppendInfo") as Map<String, Any>) else null,
        quad = (source.getValue("quad") as List<Any?>).map { item -> (item as Map<String, Any?>).let { Point((it["x"] as Number).toInt(), (it["y"] as Number).toInt()) } }.toList(),
        quadNormalized = (source.getValue("quadNormalized") as List<Any?>).map { item -> (item as Map<String, Any?>).let { PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat()) } }.toList(),
        extendedQuad = (source.getValue("extendedQuad") as List<Any?>).map { item -> (item as Map<String, Any?>).let { Point((it["x"] as Number).toInt(), (it["y"] as Number).toInt()) } }.toList(),
        extendedQuadNormalized = (source.getValue("extendedQuadNormalized") as List<Any?>).map { item -> (item as Map<String, Any?>).let { PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat()) } }.toList(),
        isUpsideDown = if (source.containsKey("isUpsideDown")) source["isUpsideDown"] as Boolean else false,
        sourceImage = if (source.containsKey("sourceImage") && (source["sourceImage"] ?: JSONObject.NULL) != JSONObject.NULL) ImageRef.fromJson(source["sourceImage"] as Map<String, Any?>) else null,
        upcEanExtension = source.getValue("upcEanExtension") as String,
        isGS1Message = if (source.containsKey("isGS1Message")) source["isGS1Message"] as Boolean else false,
        isGS1CompositePart = if (source.containsKey("isGS1CompositePart")) source["isGS1CompositePart"] as Boolean else false,
        dataBarStackSize = if (source.containsKey("dataBarStackSize")) (source["dataBarStackSize"] as Number).toInt() else 1,
        sizeScore = if (source.containsKey("sizeScore")) (source["sizeScore"] as Number).toDouble() else 0.0,
        extractedDocument = if ((source.getValue("extractedDocument") ?: JSONObject.NULL) != JSONObject.NULL) GenericDocument(source.getValue("extractedDocument") as Map<String, Any>) else null,
        globalIndex = if (source.containsKey("globalIndex")) (source["globalIndex"] as Number).toInt() else -1
    )

    /**
     * Points are rebuilt because android.graphics.Point and PointF are mutable, so changing a
     * point in the copy must not change the original; rawBytes is copied for the same reason.
     */
    fun clone(): BarcodeItem {
        val format = this.format
        val text = this.text
        val bs = this.rawBytes.copyOf()
        val re = this.rawBytesEncodings.map { item -> item.clone() }
        val sai = this.structuredAppendInfo?.clone()
        val q = this.quad.map { item -> Point(item) }
        val qn = this.quadNormalized.map { item -> PointF(item.x, item.y) }
        val eq = this.extendedQuad.map { item -> Point(item) }
        val eqn = this.extendedQuadNormalized.map { item -> PointF(item.x, item.y) }
        val isUpsideDown = this.isUpsideDown
        // A fresh ImageRef is built from the same uniqueId instead of handing the existing
        // instance to the copy.
        val sourceImage = this.sourceImage?.let { ImageRef(it.uniqueId, true) }
        val upcEanExtension = this.upcEanExtension
        val isGS1Message = this.isGS1Message
        val isGS1CompositePart = this.isGS1CompositePart
        val dataBarStackSize = this.dataBarStackSize
        val sizeScore = this.sizeScore
        // The copy gets its own cloned document, so the two items do not share one object that
        // either of them could close.
        val extractedDocument = this.extractedDocument?.clone()
        val globalIndex = this.globalIndex
        return BarcodeItem(format, text, bs, re, sai, q, qn, eq, eqn, isUpsideDown, sourceImage, upcEanExtension, isGS1Message, isGS1CompositePart, dataBarStackSize, sizeScore, extractedDocument, globalIndex)
    }

    /**
     * Zero tells the Parcelable framework that the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field folds in with the usual multiply-by-31 step. Null nested values add 0, and
     * rawBytes uses contentHashCode, so two items with equal byte contents hash alike, as equals
     * requires.
     */
    override fun hashCode(): Int {
        var result = format.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + rawBytes.contentHashCode()
        result = 31 * result + rawBytesEncodings.hashCode()
        result = 31 * result + (structuredAppendInfo?.hashCode() ?: 0)
        result = 31 * result + quad.hashCode()
        result = 31 * result + quadNormalized.hashCode()
        result = 31 * result + extendedQuad.hashCode()
        result = 31 * result + extendedQuadNormalized.hashCode()
        result = 31 * result + isUpsideDown.hashCode()
        result = 31 * result + (sourceImage?.hashCode() ?: 0)
        result = 31 * result + upcEanExtension.hashCode()
        result = 31 * result + isGS1Message.hashCode()
        result = 31 * result + isGS1CompositePart.hashCode()
        result = 31 * result + dataBarStackSize.hashCode()
        result = 31 * result + sizeScore.hashCode()
        result = 31 * result + (extractedDocument?.hashCode() ?: 0)
        result = 31 * result + globalIndex.hashCode()
        return result
    }

    /**
     * Fields are checked in declaration order and the first difference returns false; the closed
     * flag is not compared, so a closed item can still equal an open one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeItem) return false
        if (this.format != other.format) return false
        if (this.text != other.text) return false
        // contentEquals compares the bytes themselves; plain != on arrays would compare references
        // and make every clone unequal to its source.
        if (!this.rawBytes.contentEquals(other.rawBytes)) return false
        if (this.rawBytesEncodings != other.rawBytesEncodings) return false
        if (this.structuredAppendInfo != other.structuredAppendInfo) return false
        if (this.quad != other.quad) return false
        if (this.quadNormalized != other.quadNormalized) return false
        if (this.extendedQuad != other.extendedQuad) return false
        if (this.extendedQuadNormalized != other.extendedQuadNormalized) return false
        if (this.isUpsideDown != other.isUpsideDown) return false
        if (this.sourceImage != other.sourceImage) return false
        if (this.upcEanExtension != other.upcEanExtension) return false
        if (this.isGS1Message != other.isGS1Message) return false
        if (this.isGS1CompositePart != other.isGS1CompositePart) return false
        if (this.dataBarStackSize != other.dataBarStackSize) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
        // Double.hashCode, so equal items keep equal hashes.
        if (this.sizeScore.compareTo(other.sizeScore) != 0) return false
        if (this.extractedDocument != other.extractedDocument) return false
        if (this.globalIndex != other.globalIndex) return false
        return true
    }

    /**
     * Nullable nested objects are written as JSONObject.NULL rather than left out, because the map
     * constructor fetches structuredAppendInfo and extractedDocument with getValue and would throw
     * on a missing key. Points become objects with x and y.
     */
    fun toJson(config: io.gallero.sdk.common.ToJsonConfiguration = io.gallero.sdk.common.ToJsonConfiguration.default()): org.json.JSONObject {
        val dict = org.json.JSONObject()
        dict.put("format", this.format.toJson())
        dict.put("text", this.text)
        dict.put("rawBytes", this.rawBytes.toBase64())
        dict.put("rawBytesEncodings", org.json.JSONArray().apply { for (item in this@BarcodeItem.rawBytesEncodings) put(item.toJson(config)) })
        dict.put("structuredAppendInfo", this.structuredAppendInfo?.toJson(config) ?: org.json.JSONObject.NULL)
        dict.put("quad", org.json.JSONArray().apply { for (item in this@BarcodeItem.quad) put(org.json.JSONObject().apply { put("x", item.x); put("y", item.y) }) })
        dict.put("quadNormalized", org.json.JSONArray().apply { for (item in this@BarcodeItem.quadNormalized) put(org.json.JSONObject().apply { put("x", item.x); put("y", item.y) }) })
        dict.put("extendedQuad", org.json.JSONArray().apply { for (item in this@BarcodeItem.extendedQuad) put(org.json.JSONObject().apply { put("x", item.x); put("y", item.y) }) })
        dict.put("extendedQuadNormalized", org.json.JSONArray().apply { for (item in this@BarcodeItem.extendedQuadNormalized) put(org.json.JSONObject().apply { put("x", item.x); put("y", item.y) }) })
        dict.put("isUpsideDown", this.isUpsideDown)
        // When images are not serialized, the sourceImage key is left out entirely; the map
        // constructor checks containsKey for this key and then uses null, so such JSON still loads
        // back.
        if (config.serializeImages) {
            dict.put("sourceImage", this.sourceImage?.toJson(config.imageSerializationMode) ?: org.json.JSONObject.NULL)
        }
        dict.put("upcEanExtension", this.upcEanExtension)
        dict.put("isGS1Message", this.isGS1Message)
        dict.put("isGS1CompositePart", this.isGS1CompositePart)
        dict.put("dataBarStackSize", this.dataBarStackSize)
        dict.put("sizeScore", this.sizeScore)
        dict.put("extractedDocument", this.extractedDocument?.toJson(config) ?: org.json.JSONObject.NULL)
        dict.put("globalIndex", this.globalIndex)
        return dict
    }

    /**
     * toMap turns the JSON into plain maps and lists, and JSONObject.NULL is treated as absent for
     * the optional nested objects.
     */
    constructor(json: org.json.JSONObject) : this(json.toMap())

    /**
     * The flag is declared in the class body rather than the primary constructor, so it is not
     * copied by clone or by the generated copy function and starts false in every new instance.
     */
    private var _closed = false

    /**
     * A second call returns at once, so owned resources are not closed twice. The flag is set only
     * after both closes, so if one of them throws, a later call tries again.
     */
    override fun close() {
        if (_closed) return
        sourceImage?.close()
        extractedDocument?.close()
        _closed = true
    }

    override fun toString(): String {
        // contentToString prints the byte values; interpolating the array directly would print
        // only its type and identity.
        return "BarcodeItem(format=${format}, text=${text}, rawBytes=${rawBytes.contentToString()}, rawBytesEncodings=${rawBytesEncodings}, structuredAppendInfo=${structuredAppendInfo}, quad=${quad}, quadNormalized=${quadNormalized}, extendedQuad=${extendedQuad}, extendedQuadNormalized=${extendedQuadNormalized}, isUpsideDown=${isUpsideDown}, sourceImage=${sourceImage}, upcEanExtension=${upcEanExtension}, isGS1Message=${isGS1Message}, isGS1CompositePart=${isGS1CompositePart}, dataBarStackSize=${dataBarStackSize}, sizeScore=${sizeScore}, extractedDocument=${extractedDocument}, globalIndex=${globalIndex})"
    }

    /**
     * The write order here is the read order in Creator.createFromParcel; adding, removing or
     * reordering a field on one side without the other misreads every field that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by constant name and read back with valueOf, so the name must still
        // match a BarcodeFormat constant when read.
        dest.writeString(this.format.name)
        dest.writeString(this.text)
        dest.writeByteArray(this.rawBytes)
        // Each list is written as its length followed by its elements. For example, four quad
        // points become the int 4 and then four parcelables, and the reader loops exactly that
        // many times.
        dest.writeInt(this.rawBytesEncodings.size)
        for (item in this.rawBytesEncodings) {
            item.writeToParcel(dest, flags)
        }
        // structuredAppendInfo writes its own fields directly instead of through writeParcelable,
        // so a 0 or 1 marker tells the reader whether those fields follow.
        if (this.structuredAppendInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.structuredAppendInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(this.quad.size)
        for (item in this.quad) {
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(this.quadNormalized.size)
        for (item in this.quadNormalized) {
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(this.extendedQuad.size)
        for (item in this.extendedQuad) {
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(this.extendedQuadNormalized.size)
        for (item in this.extendedQuadNormalized) {
            dest.writeParcelable(item, flags)
        }
        // Booleans go out as ints, 1 for true and 0 for false.
        dest.writeInt(if (this.isUpsideDown) 1 else 0)
        // writeParcelable records null itself, so no separate marker is needed; readParcelable
        // returns null for it.
        dest.writeParcelable(this.sourceImage, flags)
        dest.writeString(this.upcEanExtension)
        dest.writeInt(if (this.isGS1Message) 1 else 0)
        dest.writeInt(if (this.isGS1CompositePart) 1 else 0)
        dest.writeInt(this.dataBarStackSize)
        dest.writeDouble(this.sizeScore)
        dest.writeParcelable(this.extractedDocument, flags)
        dest.writeInt(this.globalIndex)
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<BarcodeItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BarcodeItem {
            // The non-null assertions throw if a string or byte array that writeToParcel always
            // writes comes back null.
            val format = BarcodeFormat.valueOf(parcel.readString()!!)
            val text = parcel.readString()!!
            val rawBytes = parcel.createByteArray()!!
            val rawBytesEncodingsSize = parcel.readInt()
            val rawBytesEncodings = ArrayList<RangeEncoding>(rawBytesEncodingsSize)
            for (i in 0 until rawBytesEncodingsSize) {
                rawBytesEncodings.add(RangeEncoding.CREATOR.createFromParcel(parcel))
            }
            // A 0 marker means structuredAppendInfo was null and nothing else was written for it.
            val structuredAppendInfo = if (parcel.readInt() == 0) {
                null
            } else {
                StructuredAppendInfo.CREATOR.createFromParcel(parcel)
            }
            val quadSize = parcel.readInt()
            // readParcelable returns a nullable type, so the lists are built as nullable and cast
            // to non-null lists when the item is constructed.
            val quad = ArrayList<Point?>(quadSize)
            for (i in 0 until quadSize) {
                quad.add(parcel.readParcelable(BarcodeItem::class.java.classLoader))
            }
            val quadNormalizedSize = parcel.readInt()
            val quadNormalized = ArrayList<PointF?>(quadNormalizedSize)
            for (i in 0 until quadNormalizedSize) {
                quadNormalized.add(parcel.readParcelable(BarcodeItem::class.java.classLoader))
            }
            val extendedQuadSize = parcel.readInt()
            val extendedQuad = ArrayList<Point?>(extendedQuadSize)
            for (i in 0 until extendedQuadSize) {
                extendedQuad.add(parcel.readParcelable(BarcodeItem::class.java.classLoader))
            }
            val extendedQuadNormalizedSize = parcel.readInt()
            val extendedQuadNormalized = ArrayList<PointF?>(extendedQuadNormalizedSize)
            for (i in 0 until extendedQuadNormalizedSize) {
                extendedQuadNormalized.add(parcel.readParcelable(BarcodeItem::class.java.classLoader))
            }
            // Any nonzero int reads as true, matching the 1 or 0 written for each boolean.
            val isUpsideDown = parcel.readInt() != 0
            val sourceImage = parcel.readParcelable<ImageRef>(BarcodeItem::class.java.classLoader)
            val upcEanExtension = parcel.readString()!!
            val isGS1Message = parcel.readInt() != 0
            val isGS1CompositePart = parcel.readInt() != 0
            val dataBarStackSize = parcel.readInt()
            val sizeScore = parcel.readDouble()
            val extractedDocument = parcel.readParcelable<GenericDocument>(BarcodeItem::class.java.classLoader)
            val globalIndex = parcel.readInt()
            // The nullable point lists are cast without a check.
            return BarcodeItem(
                format = format,
                text = text,
                rawBytes = rawBytes,
                rawBytesEncodings = rawBytesEncodings,
                structuredAppendInfo = structuredAppendInfo,
                quad = quad as List<Point>,
                quadNormalized = quadNormalized as List<PointF>,
                extendedQuad = extendedQuad as List<Point>,
                extendedQuadNormalized = extendedQuadNormalized as List<PointF>,
                isUpsideDown = isUpsideDown,
                sourceImage = sourceImage,
                upcEanExtension = upcEanExtension,
                isGS1Message = isGS1Message,
                isGS1CompositePart = isGS1CompositePart,
                dataBarStackSize = dataBarStackSize,
                sizeScore = sizeScore,
                extractedDocument = extractedDocument,
                globalIndex = globalIndex,
            )
        }

        /**
         * Used by the framework to allocate arrays of items when unparceling typed arrays.
         */
        override fun newArray(size: Int): Array<BarcodeItem?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * JvmField makes CREATOR a real static field, which is where the Android Parcelable
         * mechanism looks for it, instead of a getter on the companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeItem> = Creator()
    }
}
