/*
 * Holds the GS1 Composite barcode format settings and moves them between a JSON object, a
 * string-keyed map and an Android Parcel. JSON input is first turned into a map. The map
 * constructor then fills each field from its key, or uses the same default as the primary
 * constructor when the key is absent. toJson writes exactly the keys the map constructor reads,
 * plus a "_type" tag, so its output can go back through the JSON constructor. writeToParcel and
 * CREATOR.createFromParcel must write and read the six fields in the same order and encodings.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * GS1 Composite barcode format configuration.
 */
data class BarcodeFormatGs1CompositeConfiguration  constructor(
   override var regexFilter: String = "",
   override var minimumSizeScore: Double = 0.0,
   override var addAdditionalQuietZone: Boolean = false,
   var minimum1DQuietZoneSize: Int = 6,
   var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
   var strictMode: Boolean = true
) : BarcodeFormatConfigurationBase(), Parcelable {

   /**
    * Same tag that toJson writes under "_type".
    */
   override val _type: String = "BarcodeFormatGS1CompositeConfiguration"

   /**
    * Numbers are read as any Number. A JSON 1 becomes 1.0 for minimumSizeScore, and 6.9 is
    * truncated to 6 for minimum1DQuietZoneSize.
    */
   constructor(json: JSONObject) : this(json.toMap())

   // Keys that are present must hold non-null values of the expected type
   constructor(source: Map<String, Any?>) : this(
      regexFilter = if (source.containsKey("regexFilter")) source.get("regexFilter") as String else "",
      minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source.get("minimumSizeScore") as Number).toDouble() else 0.0,
      addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source.get("addAdditionalQuietZone") as Boolean else false,
      minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source.get("minimum1DQuietZoneSize") as Number).toInt() else 6,
      gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source.get("gs1Handling") as String) else Gs1Handling.PARSE,
      strictMode = if (source.containsKey("strictMode")) source.get("strictMode") as Boolean else true)

   @Throws(JSONException::class)
   override fun toJson(config: ToJsonConfiguration): JSONObject {
      return JSONObject().also {
         it.put("_type", "BarcodeFormatGS1CompositeConfiguration")
         it.put("regexFilter", regexFilter)
         it.put("minimumSizeScore", minimumSizeScore)
         it.put("addAdditionalQuietZone", addAdditionalQuietZone)
         it.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
         // The map constructor reads this back through Gs1Handling.fromJson. The parcel path uses
         // the enum name instead.
         it.put("gs1Handling", gs1Handling.toJson())
         it.put("strictMode", strictMode)
      }
   }

   /**
    * Lists the six settings but not _type.
    */
   override fun toString(): String {
      val s = StringBuilder("BarcodeFormatGs1CompositeConfiguration(")
      s.append("regexFilter=${regexFilter}")
      s.append(", minimumSizeScore=${minimumSizeScore}")
      s.append(", addAdditionalQuietZone=${addAdditionalQuietZone}")
      s.append(", minimum1DQuietZoneSize=${minimum1DQuietZoneSize}")
      s.append(", gs1Handling=${gs1Handling}")
      s.append(", strictMode=${strictMode}")
      s.append(")")
      return s.toString()
   }

   /**
    * Builds a new instance from the six current values, so later assignments to the clone's vars
    * leave this object unchanged.
    */
   override fun clone(): BarcodeFormatGs1CompositeConfiguration {
      return BarcodeFormatGs1CompositeConfiguration(this.regexFilter,
         this.minimumSizeScore,
         this.addAdditionalQuietZone,
         this.minimum1DQuietZoneSize,
         this.gs1Handling,
         this.strictMode)
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BarcodeFormatGs1CompositeConfiguration) return false

      if (this.regexFilter != other.regexFilter) return false
      // compareTo gives Double a total order: NaN equals NaN, and 0.0 differs from -0.0. This
      // matches the Double.hashCode used below.
      if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
      if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
      if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
      if (gs1Handling != other.gs1Handling) return false
      if (strictMode != other.strictMode) return false

      return true
   }

   override fun hashCode(): Int {
      // Combines the same six fields that equals compares, multiplying by 31 at each step, so
      // equal objects get equal hashes.
      var __result = regexFilter.hashCode()
      __result = 31 * __result + minimumSizeScore.hashCode()
      __result = 31 * __result + addAdditionalQuietZone.hashCode()
      __result = 31 * __result + minimum1DQuietZoneSize.hashCode()
      __result = 31 * __result + gs1Handling.hashCode()
      __result = 31 * __result + strictMode.hashCode()
      return __result
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(regexFilter)
      dest.writeDouble(minimumSizeScore)
      // Booleans travel as ints. The reader treats any nonzero value as true.
      dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
      dest.writeInt(minimum1DQuietZoneSize)
      // Read back with valueOf. A name with no matching constant makes createFromParcel throw
      // IllegalArgumentException.
      dest.writeString(gs1Handling.name)
      dest.writeInt(if (strictMode) 1 else 0)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object {

      /**
       * Gives the primary-constructor defaults: empty regexFilter, score 0.0, no added quiet zone,
       * quiet zone size 6, PARSE handling and strict mode on.
       */
      @JvmStatic
      fun default(): BarcodeFormatGs1CompositeConfiguration {
         return BarcodeFormatGs1CompositeConfiguration()
      }

      @JvmField
      val CREATOR: Parcelable.Creator<BarcodeFormatGs1CompositeConfiguration> =
         object : Parcelable.Creator<BarcodeFormatGs1CompositeConfiguration> {
            override fun createFromParcel(parcel: Parcel): BarcodeFormatGs1CompositeConfiguration {
               // Reads in write order: string, double, int, int, string, int. Any change to
               // writeToParcel's order must be mirrored here, or the fields will shift.
               return BarcodeFormatGs1CompositeConfiguration(
                  regexFilter = parcel.readString()!!,
                  minimumSizeScore = parcel.readDouble(),
                  addAdditionalQuietZone = parcel.readInt() != 0,
                  minimum1DQuietZoneSize = parcel.readInt(),
                  gs1Handling = Gs1Handling.valueOf(parcel.readString()!!),
                  strictMode = parcel.readInt() != 0
               )
            }

            override fun newArray(size: Int): Array<BarcodeFormatGs1CompositeConfiguration?> =
                    arrayOfNulls(size)
         }
   }
}
