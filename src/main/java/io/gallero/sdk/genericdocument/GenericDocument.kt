/*
 * Holds a recognized document as a tree, where each node has a type, its fields, its child
 * documents, two corner quads, an optional crop image and confidence values. A node can be built
 * from a map or JSON object, or restored from a Parcel. It can be written back out with toJson or
 * writeToParcel, and each writer produces the layout its matching reader expects. close and clone
 * both walk the whole tree, through the fields, the children and the crop.
 */
package io.gallero.sdk.genericdocument

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.image.ImageRef
import org.json.JSONArray
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject

data class GenericDocument(
    val type: GenericDocumentType,
    val fields: List<Field>,
    val children: List<GenericDocument>,
    val quad: List<PointF>,
    val quadInRoot: List<PointF>,
    val crop: ImageRef? = null,
    val confidence: Double = 0.0,
    val confidenceWeight: Double = 0.0
) : AutoCloseable, Parcelable {

    companion object {

        /**
         * Missing required keys make getValue throw NoSuchElementException, so type, fields,
         * children, quad and quadInRoot must all be present; only crop and the two confidences are
         * optional.
         */
        private fun typeOf(source: Map<String, Any>): GenericDocumentType {
            return GenericDocumentType(source.getValue("type") as Map<String, Any>)
        }

        private fun fieldsOf(source: Map<String, Any>): List<Field> {
            return (source.getValue("fields") as List<Any>)
                .map { Field(it as Map<String, Any>) }
        }

        /**
         * Recursion builds the whole subtree, so a malformed child anywhere fails construction of
         * the root.
         */
        private fun childrenOf(source: Map<String, Any>): List<GenericDocument> {
            return (source.getValue("children") as List<Any>)
                .map { GenericDocument(it as Map<String, Any>) }
        }

        private fun quadOf(source: Map<String, Any>, key: String): List<PointF> {
            return (source.getValue(key) as List<Any>)
                .map {
                    val map = it as Map<String, Any>
                    // Coordinates are cast to Number, not Float, so JSON integers also work:
                    // {"x":3,"y":4} becomes PointF(3.0f, 4.0f).
                    PointF((map["x"] as Number).toFloat(), (map["y"] as Number).toFloat())
                }
        }

        // A missing key and an explicit JSON null both yield no crop
        private fun cropOf(source: Map<String, Any>): ImageRef? =
            if (source.containsKey("crop") && source["crop"] ?: JSONObject.NULL != JSONObject.NULL)
                ImageRef.fromJson(source["crop"] as Map<String, Any>)
            else null

        /**
         * An absent key gives 0.0, the same value as the constructor defaults.
         */
        private fun confidenceOf(source: Map<String, Any>, key: String): Double =
            if (!source.containsKey(key)) 0.0 else (source[key] as Number).toDouble()

        @JvmField val CREATOR: Parcelable.Creator<GenericDocument> = Creator()
    }

    /**
     * The flag makes close idempotent, so a second call does not close the fields, children or
     * crop again.
     */
    private var isClosed: Boolean = false
    override fun close() {
        if (isClosed) return
        for (field in fields) field.close()
        for (child in children) child.close()
        crop?.close()
        isClosed = true
    }

    constructor(source: Map<String, Any>) : this(
        typeOf(source),
        fieldsOf(source),
        childrenOf(source),
        quadOf(source, "quad"),
        quadOf(source, "quadInRoot"),
        cropOf(source),
        confidenceOf(source, "confidence"),
        confidenceOf(source, "confidenceWeight")
    )

    /**
     * Delegates to the map constructor, so the same required and optional keys apply.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    fun clone(): GenericDocument = GenericDocument(
        type = type.clone(),
        fields = fields.map { it.clone() },
        children = children.map { it.clone() },
        quad = quad.map { PointF(it.x, it.y) },
        quadInRoot = quadInRoot.map { PointF(it.x, it.y) },
        crop = crop?.let { ImageRef(it.uniqueId, true) },
        confidence = confidence,
        confidenceWeight = confidenceWeight
    )

    override fun describeContents(): Int = 0 
    /**
     * The write order must match Creator.createFromParcel exactly: type, then counted fields,
     * children and both quads, then crop and the two doubles. Reordering either side misaligns
     * every value read after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeInt(fields.size)
        fields.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(children.size)
        children.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(quad.size)
        quad.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(quadInRoot.size)
        quadInRoot.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(crop, flags)
        dest.writeDouble(confidence)
        dest.writeDouble(confidenceWeight)
    }

    class Creator : Parcelable.Creator<GenericDocument> {
        /**
         * Kotlin evaluates named arguments in the order written, and each count is read once
         * before its elements, so reading follows the write sequence.
         */
        override fun createFromParcel(parcel: Parcel): GenericDocument = GenericDocument(
            type = GenericDocumentType.CREATOR.createFromParcel(parcel),
            fields = (0 until parcel.readInt()).map { parcelableCreator<Field>().createFromParcel(parcel) },
            children = (0 until parcel.readInt()).map { GenericDocument.CREATOR.createFromParcel(parcel) },
            quad = (0 until parcel.readInt()).map { parcel.readParcelable<PointF>(GenericDocument::class.java.classLoader)!! },
            quadInRoot = (0 until parcel.readInt()).map { parcel.readParcelable<PointF>(GenericDocument::class.java.classLoader)!! },
            crop = parcel.readParcelable<ImageRef>(GenericDocument::class.java.classLoader),
            confidence = parcel.readDouble(),
            confidenceWeight = parcel.readDouble()
        )
        override fun newArray(size: Int): Array<GenericDocument?> = arrayOfNulls(size)
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("type", type.toJson(config))
            put("fields", JSONArray().apply { fields.forEach { put(it.toJson(config)) } })
            put("children", JSONArray().apply { children.forEach { put(it.toJson(config)) } })
            // Each point becomes {"x":..,"y":..}, the shape quadOf expects. For example,
            // PointF(1.5f, 2f) becomes {"x":1.5,"y":2.0}.
            put("quad", JSONArray().apply { quad.forEach { put(JSONObject().put("x", it.x).put("y", it.y)) } })
            put("quadInRoot", JSONArray().apply { quadInRoot.forEach { put(JSONObject().put("x", it.x).put("y", it.y)) } })
            // When images are not serialized, the crop key is left out entirely. A missing crop is
            // written as JSONObject.NULL, and cropOf reads both cases back as no crop.
            if (config.serializeImages) put("crop", crop?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
            put("confidence", confidence)
            put("confidenceWeight", confidenceWeight)
        }
}
