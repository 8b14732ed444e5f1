package io.gallero.sdk.barcode

/**
 * Controls in which way GS1 parsing shall happen/be reported, if possible.
 */
enum class Gs1Handling {
  PARSE,
  VALIDATE_STRUCTURE,
  DECODE_STRUCTURE,
  VALIDATE_FULL,
  DECODE_FULL;

  /**
   * Serialized as the constant name, and fromJson is the exact reverse.
   */
  fun toJson(): String = name
  companion object {
    @JvmStatic
    fun fromJson(json: String): Gs1Handling = valueOf(json)
  }
}
