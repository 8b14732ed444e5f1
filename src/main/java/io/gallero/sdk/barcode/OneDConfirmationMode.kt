/*
 * Confirmation levels for one-dimensional barcodes, converted to and from JSON by their exact
 * constant names.
 */
package io.gallero.sdk.barcode

enum class OneDConfirmationMode {
  NONE,
  MINIMAL,
  MODERATE,
  THOROUGH;

  fun toJson(): String = name
  companion object {
    @JvmStatic
    fun fromJson(json: String): OneDConfirmationMode = valueOf(json)
  }
}
