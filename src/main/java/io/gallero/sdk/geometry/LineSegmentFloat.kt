/*
 * Holds a line segment as two android PointF ends, and converts it between nested map or JSON
 * input, a Parcel and JSON output. In both JSON directions each point is an object with x and y
 * keys. The parcel stores each point as a Parcelable, start first, and CREATOR reads them back in
 * the same order.
 */
package io.gallero.sdk.geometry

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Line segment
 *
 * @property start Starting point
 * @property end Ending point
 */
data class LineSegmentFloat(
    val start: PointF,
    val end: PointF
) : Parcelable {

  /**
   * start and end are required, and getValue throws when either is missing. x and y are cast to
   * Number and narrowed to Float, so {"x": 2, "y": 0.5} gives PointF(2.0f, 0.5f). A missing x or y
   * fails the cast.
   */
  constructor(source: Map<String, Any?>) : this(
    start = (source.getValue("start") as Map<*,*>).let {
      PointF(
          (it["x"] as Number).toFloat(),
          (it["y"] as Number).toFloat()
      )
    },
    end = (source.getValue("end") as Map<*,*>).let {
      PointF(
          (it["x"] as Number).toFloat(),
          (it["y"] as Number).toFloat()
      )
    }
  )

  constructor(json: JSONObject) : this(
    source = json.toMap()
  )

  /**
   * Copy this.
   */
  fun clone() : LineSegmentFloat = LineSegmentFloat(PointF(start.x, start.y), PointF(end.x, end.y))

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each point is written with its class name, so reading it back needs a class loader that can
    // resolve PointF.
    parcel.writeParcelable(start, flags)
    parcel.writeParcelable(end, flags)
  }

  /**
   * Creates a new JSON object from this object.
   *
   * @return The JSON object created.
   */
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject()
  .put("start", JSONObject().put("x", start.x).put("y", start.y))
  .put("end", JSONObject().put("x", end.x).put("y", end.y))

companion object {

    @JvmField
    @Suppress("UNUSED")
    val CREATOR = object : Parcelable.Creator<LineSegmentFloat> {
      // Passes this class's loader to resolve the PointF entries; a null entry fails at the !!
      // check.
      override fun createFromParcel(parcel: Parcel): LineSegmentFloat =
        LineSegmentFloat(
            parcel.readParcelable<PointF>(LineSegmentFloat::class.java.classLoader)!!,
            parcel.readParcelable<PointF>(LineSegmentFloat::class.java.classLoader)!!,
        )

      override fun newArray(size: Int): Array<out LineSegmentFloat?> = arrayOfNulls(size)
    }
  }

}
