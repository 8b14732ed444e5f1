/*
 * Describes a piece of text with a visibility flag, a color and a shadow flag. It converts from a
 * map or JSONObject, to a JSONObject, and to an Android Parcel. The JSONObject constructor goes
 * through the map constructor, so both share its defaults: visible, empty text, GalleroColor
 * "#FFFFFF" with false, and no shadow. duplicate and default hand out separate instances, since
 * every field is a mutable var.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ParcelCreator

/**
 * In the map constructor a missing key takes its default, while a present null or mistyped value
 * fails the cast. color is read as a string and is always wrapped with false as the second
 * argument. For example, {"text":"Hi","color":"#FF0000"} gives visible text Hi in that color with
 * no shadow.
 */
data class StyledText (
  // Variables
  var visible: Boolean = true,
  var text: String = "",
  var color: GalleroColor = GalleroColor("#FFFFFF", false),
  var useShadow: Boolean = false,
): Parcelable {

  // Constructors
  // Source: source
	constructor(source: Map<String, Any?>): this(
    // Property: visible Type: boolean
    visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
    // Property: text Type: String
    text = if (source.containsKey("text")) source["text"] as String else "",
    // Property: color Type: custom
    color = if (source.containsKey("color")) GalleroColor(source["color"] as String, false) else GalleroColor("#FFFFFF", false),
    // Property: useShadow Type: boolean
    useShadow = if (source.containsKey("useShadow")) source["useShadow"] as Boolean else false)
	// Source: json
	constructor(json: JSONObject): this(json.toMap())


  // Methods
  fun duplicate(): StyledText {
    // The color is rebuilt from its value, so the copy does not share this object's GalleroColor
    // instance.
    return StyledText(
      visible,
      text,
      GalleroColor(this.color.value),
      useShadow
    )
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    // Shared creator; the argument selects the parcelable type it builds
    @JvmField
    val CREATOR: Parcelable.Creator<StyledText> = ParcelCreator(3)

    @JvmStatic
    fun default(): StyledText {
      return StyledText()
    }
  }

  fun toJson(toJsonConfiguration: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    val obj = JSONObject()

    obj.put("visible", this.visible)
    obj.put("text", this.text)
    obj.put("color", this.color.toJson())
    obj.put("useShadow", this.useShadow)
    return obj
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if(this.visible) 1 else 0)
    dest.writeString(this.text)
    // The color writes its own data into the same parcel, between text and useShadow, so a reader
    // must follow this exact sequence.
    this.color.writeToParcel(dest, flags)
    dest.writeInt(if(this.useShadow) 1 else 0)
  }
}
