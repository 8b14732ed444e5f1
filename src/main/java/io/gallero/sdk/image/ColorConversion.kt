package io.gallero.sdk.image

/**
 * Defines the desired output color conversion of the image.
 */
public enum class ColorConversion {

 /** Convert the image to grayscale. */
 GRAY,

 /** Convert the image if the source image is color. */
 COLOR,

 /** Convert the image to color if the source image is color. The resulting image can be grayscale. */
 ANY_COLOR,

 /** Do not convert the image. */
 UNCHANGED;

 /**
  * The constant name is the JSON value, and fromJson reverses it with valueOf.
  */
 public fun toJson(): String {
  return name
 }

 public companion object {
  /**
   * Converts the given JSON representation to a ColorConversion
   * @param json The JSON String representation of the ColorConversion.
   * @return The ColorConversion.
   */
  @JvmStatic
  public fun fromJson(json: String): ColorConversion = ColorConversion.valueOf(json)
 }
}
