/*
 * Barcode engine modes that round-trip through JSON as their exact constant names, and fromJson
 * throws on any other string.
 */
package io.gallero.sdk.barcode

enum class BarcodeScannerEngineMode {
  LEGACY,
  NEXT_GEN_LOW_POWER,
  NEXT_GEN,
  NEXT_GEN_LOW_POWER_FAR_DISTANCE,
  NEXT_GEN_FAR_DISTANCE,
  NEXT_GEN_MAX_DISTANCE;

  fun toJson(): String = name
  companion object {
    @JvmStatic
    fun fromJson(json: String): BarcodeScannerEngineMode = valueOf(json)
  }
}
