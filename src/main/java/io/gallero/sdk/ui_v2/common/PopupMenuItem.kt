/*
 * Models one popup menu entry (a styled title, an accessibility description and an icon) and
 * converts it between a key/value map or JSON object, an Android Parcel and JSON output. Absent
 * map keys fall back to default-constructed values. The Parcel carries title, description and icon
 * in that fixed order, so writeToParcel and CREATOR must stay in step. clonePopupMenuItem gives
 * the copy its own nested title and icon.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject

data class PopupMenuItem(var title: StyledText = StyledText(),
                         var accessibilityDescription: String = "",
                         var icon: IconStyle = IconStyle()) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupMenuItem> = object : Parcelable.Creator<PopupMenuItem> {
            // Title and icon are read by their own creators, which matches writeToParcel calling
            // their writeToParcel directly with no class header. The !! on readString holds
            // because writeString was always given a non-null String.
            override fun createFromParcel(parcel: Parcel) = PopupMenuItem(
                StyledText.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcelableCreator<IconStyle>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<PopupMenuItem>(size)
        }

        @JvmStatic
        fun default(): PopupMenuItem {
            return PopupMenuItem()
        }
    }

    /**
     * Title and icon must be nested maps and the description must be a String. A key present with
     * a null value fails at the cast instead of using the default.
     */
    constructor(source: Map<String, Any?>) : this(
        title = if (source.containsKey(("title"))) StyledText(
            source["title"] as Map<String, Any?>
        ) else StyledText(),
        accessibilityDescription = if (source.containsKey(("accessibilityDescription"))) source["accessibilityDescription"] as String else "",
        icon = if (source.containsKey(("icon"))) IconStyle(source["icon"] as Map<String, Any?>) else IconStyle()
    )

    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        dest.writeString(accessibilityDescription)
        icon.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "PopupMenuItem(" + "title=" + title + ", accessibilityDescription=" + accessibilityDescription + ", icon=" + icon + ")"
    }

    /**
     * No _type key is written here. The keys match those the map constructor reads, and config is
     * passed on only to the nested title and icon.
     */
    open fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("title", title.toJson(config))
        json.put("accessibilityDescription", accessibilityDescription)
        json.put("icon", icon.toJson(config))
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PopupMenuItem

        if (title != other.title) return false
        if (accessibilityDescription != other.accessibilityDescription) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Same multiply-by-31 scheme as equals' field order: title, description, icon.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + accessibilityDescription.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    /**
     * Title goes through duplicate and icon through clone, so the copy gets its own nested
     * objects. The description String is shared as-is, since Kotlin Strings are immutable.
     */
    open fun clonePopupMenuItem(): PopupMenuItem {
        return PopupMenuItem(title.duplicate(),
            accessibilityDescription,
            icon.clone()
        )
    }

}
