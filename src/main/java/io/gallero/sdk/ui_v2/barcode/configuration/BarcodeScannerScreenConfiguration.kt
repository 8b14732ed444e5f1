/*
 * Holds the settings of the barcode scanner screen as one mutable data class and moves them
 * between Kotlin defaults, a string-keyed map or JSONObject, JSON output and an Android Parcel.
 * When neither the caller nor the map supplies a section field, its value comes from a private
 * factory in the companion object. The map constructor and toJson use the same keys. writeToParcel
 * and Creator.createFromParcel must agree on one fixed field order. clone hands each nested
 * section to that section's own copy method.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.geometry.AspectRatio
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.FinderCorneredStyle
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.Timeouts
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.Vibration
import io.gallero.sdk.ui_v2.common.ViewFinderConfiguration
import unnamed.SoundType
import unnamed.StatusBarMode
import unnamed.TopBarMode
import org.json.JSONObject

/**
 * Barcode Scanner Screen's overall configuration object.
 *
 * This object is used to customize the appearance and behavior of the barcode scanner screen.
 */
data class BarcodeScannerScreenConfiguration(
    /** Version of this config class */
    val version: String = "1.0",
    /** Possible value 'BarcodeScanner'. */
    val screen: String = "BarcodeScanner",
    var palette: Palette = defaultPalette(),
    var localization: BarcodeTextLocalization = defaultLocalization(),

    /** Color of the base background, that is over which all the content of the screen is
     * presented. */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),
    var topBar: TopBarConfiguration = defaultTopBar(),
    var actionBar: ActionBarConfiguration = defaultActionBar(),
    var viewFinder: ViewFinderConfiguration = defaultViewFinder(),
    var userGuidance: UserGuidanceConfiguration = defaultUserGuidance(),
    var cameraPermission: CameraPermissionScreen = defaultCameraPermission(),
    var cameraConfiguration: CameraConfiguration = defaultCameraConfiguration(),
    /** Barcode scanning engine settings. */
    var scannerConfiguration: BarcodeScannerConfiguration = defaultScannerConfiguration(),
    /** Detection mode and detection steps control parameters. */
    var useCase: BarcodeUseCase = defaultUseCase(),
    /** Whether the screen should produce sound on certain user actions, and if yes, what
     * sound should be used. */
    var sound: Sound = defaultSound(),
    var vibration: Vibration = defaultVibration(),
    /** Timeouts of the screen. */
    var timeouts: Timeouts = defaultTimeouts(),
    /** Whether to keep the screen on. */
    var keepScreenOn: Boolean = true
) : Parcelable {

    /**
     * Reads each key only if it is present, and an absent key falls back to the same factory the
     * primary constructor uses. A present key is cast without checks, so a null value or a value
     * of another type throws instead of falling back; for example {"keepScreenOn": null} fails the
     * Boolean cast. Nested sections must arrive as maps and are parsed by their own map
     * constructors. The exception is backgroundColor, which is a plain string wrapped in
     * GalleroColor with false. Keys not listed here are ignored.
     */
    constructor(source: Map<String, Any?>) : this(
        version = if (source.containsKey("version")) source["version"] as String else "1.0",
        screen = if (source.containsKey("screen")) source["screen"] as String else "BarcodeScanner",
        palette = if (source.containsKey("palette")) Palette(source["palette"] as Map<String, Any?>) else defaultPalette(),
        localization = if (source.containsKey("localization")) BarcodeTextLocalization(source["localization"] as Map<String, Any?>) else defaultLocalization(),
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("?sbColorSurfaceLow", false),
        topBar = if (source.containsKey("topBar")) TopBarConfiguration(source["topBar"] as Map<String, Any?>) else defaultTopBar(),
        actionBar = if (source.containsKey("actionBar")) ActionBarConfiguration(source["actionBar"] as Map<String, Any?>) else defaultActionBar(),
        viewFinder = if (source.containsKey("viewFinder")) ViewFinderConfiguration(source["viewFinder"] as Map<String, Any?>) else defaultViewFinder(),
        userGuidance = if (source.containsKey("userGuidance")) UserGuidanceConfiguration(source["userGuidance"] as Map<String, Any?>) else defaultUserGuidance(),
        cameraPermission = if (source.containsKey("cameraPermission")) CameraPermissionScreen(source["cameraPermission"] as Map<String, Any?>) else defaultCameraPermission(),
        cameraConfiguration = if (source.containsKey("cameraConfiguration")) CameraConfiguration(source["cameraConfiguration"] as Map<String, Any?>) else defaultCameraConfiguration(),
        scannerConfiguration = if (source.containsKey("scannerConfiguration")) BarcodeScannerConfiguration(source["scannerConfiguration"] as Map<String, Any>) else defaultScannerConfiguration(),
        useCase = if (source.containsKey("useCase")) BarcodeUseCase(source["useCase"] as Map<String, Any?>) else defaultUseCase(),
        sound = if (source.containsKey("sound")) Sound(source["sound"] as Map<String, Any?>) else defaultSound(),
        vibration = if (source.containsKey("vibration")) Vibration(source["vibration"] as Map<String, Any?>) else defaultVibration(),
        timeouts = if (source.containsKey("timeouts")) Timeouts(source["timeouts"] as Map<String, Any?>) else defaultTimeouts(),
        keepScreenOn = if (source.containsKey("keepScreenOn")) source["keepScreenOn"] as Boolean else true
    )

    /**
     * Flattens the JSONObject with toMap and passes the result to the map constructor, so the same
     * defaults and casts apply, and the values must have the types those casts expect.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Unlike the data class copy(), which reuses the same section objects, clone asks each section
     * for its own copy, so the depth of the copy is decided by those clone and duplicate methods.
     * version and screen are immutable Strings and are shared. backgroundColor is rebuilt from its
     * value with the one-argument GalleroColor constructor, not the two-argument form used
     * elsewhere in this class. A defaulted field added to the primary constructor must be added
     * here too, or the clone gets the default instead of the source value.
     */
    fun clone(): BarcodeScannerScreenConfiguration =
        BarcodeScannerScreenConfiguration(
            version = version, // is val String
            screen = screen, // is val String
            palette = palette.clone(),
            localization = localization.clone(),
            backgroundColor = GalleroColor(backgroundColor.value),
            topBar = topBar.clone(),
            actionBar = actionBar.clone(),
            viewFinder = viewFinder.clone(),
            userGuidance = userGuidance.clone(),
            cameraPermission = cameraPermission.clone(),
            cameraConfiguration = cameraConfiguration.clone(),
            scannerConfiguration = scannerConfiguration.clone(),
            useCase = useCase.clone(),
            sound = sound.duplicate(),
            vibration = vibration.clone(),
            timeouts = timeouts.duplicate(),
            keepScreenOn = keepScreenOn
        )

    /**
     * Writes one entry for each of the 17 constructor fields under the key the map constructor
     * reads. config is passed down to every nested section except backgroundColor, whose toJson
     * takes no argument. version and screen are stored as strings and keepScreenOn as a JSON
     * boolean, which the map constructor casts back directly.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("version", version)
        json.put("screen", screen)
        json.put("palette", palette.toJson(config))
        json.put("localization", localization.toJson(config))
        json.put("backgroundColor", backgroundColor.toJson())
        json.put("topBar", topBar.toJson(config))
        json.put("actionBar", actionBar.toJson(config))
        json.put("viewFinder", viewFinder.toJson(config))
        json.put("userGuidance", userGuidance.toJson(config))
        json.put("cameraPermission", cameraPermission.toJson(config))
        json.put("cameraConfiguration", cameraConfiguration.toJson(config))
        json.put("scannerConfiguration", scannerConfiguration.toJson(config))
        json.put("useCase", useCase.toJson(config))
        json.put("sound", sound.toJson(config))
        json.put("vibration", vibration.toJson(config))
        json.put("timeouts", timeouts.toJson(config))
        json.put("keepScreenOn", keepScreenOn)
        return json
    }

    companion object {
        /** Configuration object initialized with the default values. */
        @JvmStatic
        fun default(): BarcodeScannerScreenConfiguration = BarcodeScannerScreenConfiguration()

        /**
         * Builds the palette from sixteen colors passed by position, so their order must follow
         * Palette's constructor parameters; every entry uses false as the second GalleroColor
         * argument.
         */
        @JvmStatic
        private fun defaultPalette(): Palette = Palette(
            GalleroColor("#C8193C", false),
            GalleroColor("#F5F5F5", false),
            GalleroColor("#FF3737", false),
            GalleroColor("#4EFFB4", false),
            GalleroColor("#FFCE5C", false),
            GalleroColor("#FFEDEE", false),
            GalleroColor("#F5F5F5", false),
            GalleroColor("#FFFFFF", false),
            GalleroColor("#C8193C", false),
            GalleroColor("#FFFFFF", false),
            GalleroColor("#EFEFEF", false),
            GalleroColor("#707070", false),
            GalleroColor("#000000", false),
            GalleroColor("#00000026", false),
            GalleroColor("#0000007A", false),
            GalleroColor("#000000A3", false)
        )

        @JvmStatic
        private fun defaultLocalization(): BarcodeTextLocalization = BarcodeTextLocalization()

        /**
         * Top bar in TopBarMode.SOLID with StatusBarMode.LIGHT. The title and cancel button take
         * their text from strings starting with "?", like the other defaults here, and the cancel
         * button's background has a stroke width of 0.0.
         */
        @JvmStatic
        private fun defaultTopBar(): TopBarConfiguration = TopBarConfiguration(
            title = StyledText(
                text = "?topBarTitle",
                color = GalleroColor("?sbColorOnPrimary", false)
            ),
            mode = TopBarMode.SOLID,
            statusBarMode = StatusBarMode.LIGHT,
            backgroundColor = GalleroColor("?sbColorPrimary", false),
            cancelButton = ButtonConfiguration(
                visible = true,
                text = "?topBarCancelButton",
                accessibilityDescription = "?accessibilityDescriptionCancelButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#00000000", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 0.0
                ),
                foreground = ForegroundStyle(
                    true,
                    GalleroColor("?sbColorOnPrimary", false),
                    false
                )
            )
        )

        /**
         * The flash and flip-camera buttons carry separate inactive and active accessibility
         * states and different active background and foreground colors, so their toggled state is
         * distinguishable. The zoom button passes no accessibility states and the same color
         * strings for active and inactive, so it looks identical in both states.
         */
        @JvmStatic
        private fun defaultActionBar(): ActionBarConfiguration = ActionBarConfiguration(
            flashButton = RoundButton(
                visible = true,
                accessibilityDescription = "?accessibilityDescriptionFlashButton",
                accessibilityState = "?accessibilityStateFlashOffButton",
                activeAccessibilityState = "?accessibilityStateFlashOnButton",
                backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                activeBackgroundColor = GalleroColor("?sbColorWarning", false),
                activeForegroundColor = GalleroColor("#1C1B1F", false)
            ),
            zoomButton = RoundButton(
                visible = true,
                accessibilityDescription = "?accessibilityDescriptionZoomButton",
                backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                activeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                activeForegroundColor = GalleroColor("?sbColorOnPrimary", false)
            ),
            flipCameraButton = RoundButton(
                visible = true,
                accessibilityDescription = "?accessibilityDescriptionFlipCameraButton",
                accessibilityState = "?accessibilityStateFlipCameraBackButton",
                activeAccessibilityState = "?accessibilityStateFlipCameraFrontButton",
                backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                activeBackgroundColor = GalleroColor("?sbColorWarning", false),
                activeForegroundColor = GalleroColor("#1C1B1F", false)
            )
        )

        /**
         * Cornered finder with a 2.0 stroke width and a 10.0 corner radius; a width and height of
         * 1.0 each give a square finder window.
         */
        @JvmStatic
        private fun defaultViewFinder(): ViewFinderConfiguration = ViewFinderConfiguration(
            style = FinderCorneredStyle(
                strokeColor = GalleroColor("?sbColorSurface", false),
                strokeWidth = 2.0,
                cornerRadius = 10.0
            ),
            overlayColor = GalleroColor("?sbColorSurfaceLow", false),
            aspectRatio = AspectRatio(width = 1.0, height = 1.0),
            visible = true
        )

        /**
         * The guidance text sits on a background filled with the same color string as the screen's
         * default backgroundColor, with a stroke width of 0.0.
         */
        @JvmStatic
        private fun defaultUserGuidance(): UserGuidanceConfiguration = UserGuidanceConfiguration(
            visible = true,
            title = StyledText(
                text = "?userGuidance",
                color = GalleroColor("?sbColorOnPrimary", false)
            ),
            background = BackgroundStyle(
                strokeColor = GalleroColor("#00000000", false),
                fillColor = GalleroColor("?sbColorSurfaceLow", false),
                strokeWidth = 0.0
            )
        )

        /**
         * The permission screen uses StatusBarMode.DARK, the opposite of the top bar's LIGHT. The
         * enable-camera button fills and strokes with the primary color string and draws its
         * foreground in the on-primary string. The close button has a 0.0 stroke and uses the
         * primary color string for its foreground.
         */
        @JvmStatic
        private fun defaultCameraPermission(): CameraPermissionScreen = CameraPermissionScreen(
            statusBarMode = StatusBarMode.DARK,
            background = GalleroColor("?sbColorSurface", false),
            iconBackground = GalleroColor("?sbColorOutline", false),
            icon = IconStyle(
                visible = true,
                color = GalleroColor("?sbColorOnSurface", false)
            ),
            enableCameraButton = ButtonConfiguration(
                visible = true,
                text = "?cameraPermissionEnableCameraButton",
                accessibilityDescription = "?accessibilityDescriptionCameraPermissionEnableCameraButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("?sbColorPrimary", false),
                    fillColor = GalleroColor("?sbColorPrimary", false),
                    strokeWidth = 0.0
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorOnPrimary", false),
                    false
                )
            ),
            closeButton = ButtonConfiguration(
                visible = true,
                text = "?cameraPermissionCloseButton",
                accessibilityDescription = "?accessibilityDescriptionCameraPermissionCloseButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#00000000", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 0.0
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorPrimary", false),
                    false
                )
            ),
            enableCameraTitle = StyledText(
                text = "?cameraPermissionEnableCameraTitle",
                color = GalleroColor("?sbColorOnSurface", false)
            ),
            enableCameraExplanation = StyledText(
                text = "?cameraPermissionEnableCameraExplanation",
                color = GalleroColor("?sbColorOnSurfaceVariant", false)
            )
        )

        @JvmStatic
        private fun defaultCameraConfiguration(): CameraConfiguration = CameraConfiguration()

        @JvmStatic
        private fun defaultScannerConfiguration(): BarcodeScannerConfiguration = BarcodeScannerConfiguration()

        /**
         * Defaults to SingleScanningMode, a BarcodeUseCase subtype. writeToParcel stores useCase
         * with writeParcelable, which records the concrete class, so a parcel round trip keeps the
         * subtype.
         */
        @JvmStatic
        private fun defaultUseCase(): BarcodeUseCase = SingleScanningMode()

        /**
         * A success beep is enabled by default, using SoundType.MODERN_BEEP.
         */
        @JvmStatic
        private fun defaultSound(): Sound = Sound(
            successBeepEnabled = true,
            soundType = SoundType.MODERN_BEEP
        )

        @JvmStatic
        private fun defaultVibration(): Vibration = Vibration(enabled = true)

        /**
         * Both the auto-cancel timeout and the initial scan delay start at 0.
         */
        @JvmStatic
        private fun defaultTimeouts(): Timeouts = Timeouts(
            autoCancelTimeout = 0,
            initialScanDelay = 0
        )

        /** \cond internal */
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeScannerScreenConfiguration> = Creator()
        /** \endcond */
    }

    /**
     * describeContents is a bitmask of special contents such as file descriptors, and 0 sets no
     * flag for this object.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order, and createFromParcel reads them back by position.
     * Reordering, adding or removing a write without the matching read shifts every later field
     * and corrupts the result. Most sections go through writeParcelable, which stores the class
     * name so that readParcelable can rebuild the right type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.version)
        dest.writeString(this.screen)
        dest.writeParcelable(palette, flags)
        // localization is written inline without a class header. It must therefore be read with
        // BarcodeTextLocalization.CREATOR rather than readParcelable, and it always comes back as
        // BarcodeTextLocalization itself.
        localization.writeToParcel(dest, flags)
        dest.writeParcelable(this.backgroundColor, flags)
        dest.writeParcelable(this.topBar, flags)
        dest.writeParcelable(this.actionBar, flags)
        dest.writeParcelable(this.viewFinder, flags)
        dest.writeParcelable(this.userGuidance, flags)
        dest.writeParcelable(this.cameraPermission, flags)
        dest.writeParcelable(this.cameraConfiguration, flags)
        dest.writeParcelable(this.scannerConfiguration, flags)
        dest.writeParcelable(this.useCase, flags)
        dest.writeParcelable(this.sound, flags)
        dest.writeParcelable(this.vibration, flags)
        dest.writeParcelable(this.timeouts, flags)
        // The boolean is written as the int 1 or 0, and createFromParcel maps any non-zero value
        // back to true.
        dest.writeInt(if (this.keepScreenOn) 1 else 0)
    }

    /** \cond internal */
    class Creator : Parcelable.Creator<BarcodeScannerScreenConfiguration> {
        /**
         * Arguments follow the primary constructor's parameter order, step by step matching
         * writeToParcel. Each readParcelable call uses this class's class loader. Each !! throws
         * NullPointerException if a read yields null, so the parcel must contain every field
         * exactly as writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel) = BarcodeScannerScreenConfiguration(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            BarcodeTextLocalization.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readParcelable(BarcodeScannerScreenConfiguration::class.java.classLoader)!!,
            parcel.readInt() != 0
        )
        /**
         * Allocates a null-filled array of the requested size, as Parcelable.Creator requires for
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<BarcodeScannerScreenConfiguration?> = arrayOfNulls(size)
    }
    /** \endcond */

}
