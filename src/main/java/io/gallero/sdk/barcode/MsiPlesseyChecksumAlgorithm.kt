package io.gallero.sdk.barcode

/**
 * Algorithm used to calculate the checksum according to the MSI Plessey algorithm.
 */
enum class MsiPlesseyChecksumAlgorithm {
  MOD_10,
  MOD_11_IBM,
  MOD_11_NCR,
  MOD_10_10,
  MOD_11_10_IBM,
  MOD_11_10_NCR;

  /**
   * Serialized as the constant name. fromJson throws for any name not listed.
   */
  fun toJson(): String = name
  companion object {
    @JvmStatic
    fun fromJson(json: String): MsiPlesseyChecksumAlgorithm = valueOf(json)
  }
}
