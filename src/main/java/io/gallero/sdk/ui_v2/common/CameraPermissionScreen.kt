/*
 * Holds the appearance settings for a camera permission screen: a status bar mode, two colors, an
 * icon style, two buttons and two text blocks, each defaulting to a key-style color or text. An
 * instance comes from the primary constructor, from a map, or from a JSONObject that is first
 * turned into a map. toJson writes back under the same key names the map constructor reads. clone
 * builds a new instance from the parts of this one.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import io.gallero.common.toMap
import org.json.JSONObject
import unnamed.StatusBarMode

/**
 * Every property is a var with a default, so a call with no arguments yields the full standard
 * setup, and callers may change single parts after construction.
 */
@Parcelize
data class CameraPermissionScreen(
    var statusBarMode: StatusBarMode = StatusBarMode.DARK,

    var background: GalleroColor = GalleroColor("?sbColorSurface", false),

    var iconBackground: GalleroColor = GalleroColor("?sbColorOutline", false),

    var icon: IconStyle = IconStyle(
        color = GalleroColor("?sbColorOnSurface", false)
    ),

    var enableCameraButton: ButtonConfiguration = ButtonConfiguration(
        text = "?cameraPermissionEnableCameraButton",
        background = BackgroundStyle(
            strokeColor = GalleroColor("?sbColorPrimary", false),
            fillColor = GalleroColor("?sbColorPrimary", false),
            strokeWidth = 0.0,
        ),
        foreground = ForegroundStyle(
            false,
            color = GalleroColor("?sbColorOnPrimary", false),
        )
    ),

    var closeButton: ButtonConfiguration = ButtonConfiguration(
        text = "?cameraPermissionCloseButton",
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000", false),
            fillColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        ),
        foreground = ForegroundStyle(
            false,
            color = GalleroColor("?sbColorPrimary", false),
        )
    ),

    var enableCameraTitle: StyledText = StyledText(
        text = "?cameraPermissionEnableCameraTitle",
        color = GalleroColor("?sbColorOnSurface", false),
    ),

    var enableCameraExplanation: StyledText = StyledText(
        text = "?cameraPermissionEnableCameraExplanation",
        color = GalleroColor("?sbColorOnSurfaceVariant", false),
    ),

    ) :
    Parcelable {
    // Returns 0, so no special contents such as file descriptors are flagged to Parcelable.
    override fun describeContents() = 0
    // Only an absent key selects the default, and these defaults are written out again rather than
    // taken from the primary constructor, so a changed default must be changed in both places. A
    // present key must hold a String for the colors and status bar mode, or a nested map for the
    // other parts, or the cast throws. The status bar mode string must be an exact enum name,
    // since valueOf throws on any other. Colors read here always get false as their second
    // argument.
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("statusBarMode")) StatusBarMode.valueOf(source["statusBarMode"] as String) else StatusBarMode.DARK ,
        if (source.containsKey("background")) GalleroColor(source["background"] as String, false) else GalleroColor("?sbColorSurface", false) ,
        if (source.containsKey("iconBackground")) GalleroColor(source["iconBackground"] as String, false) else GalleroColor("?sbColorOutline", false) ,
        if (source.containsKey("icon")) IconStyle(source["icon"] as Map<String, Any?>) else IconStyle(color = GalleroColor("?sbColorOnSurface", false)) ,
        if (source.containsKey("enableCameraButton")) ButtonConfiguration(source["enableCameraButton"] as Map<String, Any?>) else ButtonConfiguration(text = "?cameraPermissionEnableCameraButton", background = BackgroundStyle(strokeColor = GalleroColor("?sbColorPrimary", false), fillColor = GalleroColor("?sbColorPrimary", false), strokeWidth = 0.0), foreground = ForegroundStyle(false, color = GalleroColor("?sbColorOnPrimary", false)) ) ,
        if (source.containsKey("closeButton")) ButtonConfiguration(source["closeButton"] as Map<String, Any?>) else ButtonConfiguration(text = "?cameraPermissionCloseButton", background = BackgroundStyle(strokeColor = GalleroColor("#00000000", false), fillColor = GalleroColor("#00000000", false), strokeWidth = 0.0), foreground = ForegroundStyle(false, color = GalleroColor("?sbColorPrimary", false)) ) ,
        if (source.containsKey("enableCameraTitle")) StyledText(source["enableCameraTitle"] as Map<String, Any?>) else StyledText(text = "?cameraPermissionEnableCameraTitle", color = GalleroColor("?sbColorOnSurface", false)) ,
        if (source.containsKey("enableCameraExplanation")) StyledText(source["enableCameraExplanation"] as Map<String, Any?>) else StyledText(text = "?cameraPermissionEnableCameraExplanation", color = GalleroColor("?sbColorOnSurfaceVariant", false)) ,

    )
    // Takes the map path, so the same default and cast rules apply.
    constructor(json: JSONObject) : this(json.toMap())
    // Colors and the status bar mode use their own argument-free toJson, while only the four
    // nested styles receive configuration.
    fun toJson(configuration: io.gallero.sdk.common.ToJsonConfiguration = io.gallero.sdk.common.ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject();
        json.put("statusBarMode", statusBarMode.toJson());
        json.put("background", background.toJson());
        json.put("iconBackground", iconBackground.toJson());
        json.put("icon", icon.toJson(configuration));
        json.put("enableCameraButton", enableCameraButton.toJson(configuration));
        json.put("closeButton", closeButton.toJson(configuration));
        json.put("enableCameraTitle", enableCameraTitle.toJson(configuration));
        json.put("enableCameraExplanation", enableCameraExplanation.toJson(configuration));
        return json
    }
    // The enum value is reused as is. Each color is rebuilt through the one-argument constructor
    // from its value alone. The other parts come from their own clone or duplicate methods.
    fun clone() = CameraPermissionScreen( statusBarMode, GalleroColor(background.value), GalleroColor(iconBackground.value), icon.clone(), enableCameraButton.clone(), closeButton.clone(), enableCameraTitle.duplicate(), enableCameraExplanation.duplicate() )

    companion object {
        // Lets Java call default() on the class itself.
        @JvmStatic
        fun default() = CameraPermissionScreen()
    }
}
