package io.gallero.sdk.image

/**
 * The canvas background color used to fill out transparent parts of an image.
 */
public enum class CanvasColor {
 /**
  * Constant names are the JSON and parcel values, so renaming one breaks stored data.
  */
 WHITE,
 BLACK;

 public fun toJson(): String {
  return name
 }
 public companion object {
  /**
   * Converts the given JSON representation to a CanvasColor
   * @param json The JSON String representation of the CanvasColor.
   * @return The CanvasColor.
   */
  @JvmStatic
  public fun fromJson(json: String): CanvasColor = CanvasColor.valueOf(json)
 }
}
