/*
 * Three encryption modes, each serialized to JSON by name.
 */
package io.gallero.sdk.image

enum class EncryptionMode {
  REQUIRED, DISABLED, AUTO;

  fun toJson(): String = name

  companion object {

    @JvmStatic
    fun fromJson(json: String) = valueOf(json)
  }

}
