package io.gallero.sdk.geometry

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Represents a two-dimensional line segment with integer pixel coordinates.
 * Each end of this structure represents one end of the line segment.
 *
 * @param start The position of the "start" end of the line segment.
 * @param end The position of the "end" end of the line segment.
 */
public data class LineSegmentInt(val start: Point, val end: Point): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Creates a deep clone of this LineSegmentInt.
     */
    public fun clone(): LineSegmentInt {
        // Point is mutable, so both ends are copied; the clone can be changed without touching
        // this segment.
        return LineSegmentInt(Point(start), Point(end))
    }

    /**
     * Converts the LineSegmentInt to a JSONObject.
     */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            // Each end is written as a nested {"x","y"} object under "start" and "end", the same
            // shape pointOf reads back.
            put("start", JSONObject().apply {
                put("x", start.x)
                put("y", start.y)
            })
            put("end", JSONObject().apply {
                put("x", end.x)
                put("y", end.y)
            })
        }
    }

    /**
     * Start must be written before end, because createFromParcel reads the two Points back in that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(start, flags)
        dest.writeParcelable(end, flags)
    }

    /**
     * Represents a two-dimensional line segment with integer pixel coordinates.
     *
     * @param jsonRepresentation JSON object representing the line segment with integer pixel coordinates.
     */
    public constructor(jsonRepresentation: JSONObject) : this(jsonRepresentation.toMap() as Map<String, Any>)

    /**
     * Represents a two-dimensional line segment with integer pixel coordinates.
     *
     * @param jsonMap JSON Map representing the line segment with integer pixel coordinates.
     */
    public constructor(jsonMap: Map<String, Any>) : this(
        pointOf(jsonMap, "start"),
        pointOf(jsonMap, "end")
    )

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LineSegmentInt> = object : Parcelable.Creator<LineSegmentInt> {
            override fun createFromParcel(parcel: Parcel): LineSegmentInt {
                // writeToParcel never writes a null Point, so the non-null assertion holds for
                // parcels this class wrote.
                val start = parcel.readParcelable<Point>(LineSegmentInt::class.java.classLoader)!!
                val end = parcel.readParcelable<Point>(LineSegmentInt::class.java.classLoader)!!
                return LineSegmentInt(start, end)
            }
            override fun newArray(size: Int): Array<LineSegmentInt?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the point stored under the given key of a JSON map.
         * @param jsonMap The JSON map holding the point.
         * @param title The key of the point in the JSON map.
         */
        private fun pointOf(jsonMap: Map<String, Any>, title: String): Point {
            // A value under the key that is not a map fails the cast and throws, so malformed
            // input aborts construction.
            val line = jsonMap.getValue(title) as Map<*, *>
            // A missing "x" or "y" throws on the cast; fractional numbers are truncated by toInt,
            // e.g. 12.7 becomes 12.
            val startX = (line["x"] as Number).toInt()
            val startY = (line["y"] as Number).toInt()
            return Point(startX, startY)
        }
    }
}
