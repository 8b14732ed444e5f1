/*
 * Holds every text of the barcode scanner screen as mutable, non-null Strings, each with an
 * English default. It can be built in three ways: from constructor defaults, from a Map in which a
 * missing key keeps its default, or from a JSONObject that is first turned into a Map. toJson
 * writes the same keys that the Map constructor reads, and writeToParcel writes the same fields,
 * in the same order, that CREATOR reads back. Each default is written twice, in the parameter list
 * and in the Map constructor, and the two copies must match or a missing key would give a
 * different text than the no-argument constructor.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The texts of the barcode scanner screen. A configuration text written as "?name" shows the value
 * of the field [name] here; every field is a non-null String, because the screen reads them all by
 * reflection.
 */
data class BarcodeTextLocalization(
    var topBarTitle: String = "Scan Item",
    var topBarCancelButton: String = "Cancel",
    var accessibilityDescriptionCancelButton: String = "Cancel",
    var accessibilityDescriptionFlashButton: String = "Flash",
    var accessibilityDescriptionZoomButton: String = "Zoom",
    var accessibilityDescriptionFlipCameraButton: String = "Flip camera",
    var accessibilityDescriptionCameraPermissionEnableCameraButton: String = "Enable camera",
    var accessibilityDescriptionCameraPermissionCloseButton: String = "Close",
    var accessibilityStateFlashOnButton: String = "On",
    var accessibilityStateFlashOffButton: String = "Off",
    var accessibilityStateFlipCameraBackButton: String = "Back",
    var accessibilityStateFlipCameraFrontButton: String = "Front",
    var userGuidance: String = "Move the finder over a barcode",
    var cameraPermissionEnableCameraTitle: String = "Camera permission denied!",
    var cameraPermissionEnableCameraExplanation: String = "Please allow the usage of the camera to start the scanning process.",
    var cameraPermissionEnableCameraButton: String = "Grant permission",
    var cameraPermissionCloseButton: String = "Close",
    var barcodeInfoMappingLoadingMessage: String = "Loading message for barcode info mapping.",
    var barcodeInfoMappingErrorStateTitle: String = "Connection Error!",
    var barcodeInfoMappingErrorStateSubtitle: String = "There was an issue and the data requested was not fetched. You could try again or discard this result to start a new scan.",
    var barcodeInfoMappingErrorStateRetryButton: String = "Retry",
    var barcodeInfoMappingErrorStateCancelButton: String = "Cancel",
    var singleModeConfirmationCancelButton: String = "Close",
    var sheetSubmitButton: String = "Submit",
    var sheetClearAllButton: String = "Clear all",
    var sheetStartScanningButton: String = "Start scanning",
    var sheetResetButton: String = "Reset",
    var sheetPlaceholderTitle: String = "No barcodes here!",
    var sheetPlaceholderSubtitle: String = "The barcode list is currently empty. Close this sheet and scan your items to add them.",
    var multipleModeSheetTitle: String = "%d items",
    var manualCountEditDialogTitle: String = "Update count",
    var manualCountEditDialogInfo: String = "Adjust the number of items you scanned.",
    var manualCountEditDialogUpdateButton: String = "Update",
    var manualCountEditDialogCancelButton: String = "Cancel",
    var findAndPickSheetTitle: String = "%d/%d scanned",
    var findAndPickSheetBarcodeItemSubtitle: String = "%d/%d",
    var findAndPickPartialAlertTitle: String = "Incomplete scan!",
    var findAndPickPartialAlertSubtitle: String = "Some codes are still missing. Submit anyway?",
    var findAndPickPartialAlertSubmitButton: String = "Submit",
    var findAndPickPartialAlertCancelButton: String = "Keep scanning",
    var findAndPickCompleteAlertTitle: String = "All codes found!",
    var findAndPickCompleteAlertSubtitle: String = "All expected codes have been scanned. Submit them?",
    var findAndPickCompleteAlertSubmitButton: String = "Submit",
    var findAndPickCompleteAlertCancelButton: String = "Cancel",
    var completionOverlaySuccessMessage: String = "Scanned successfully"
) : Parcelable {

    /**
     * A missing key keeps its default; a present key must hold a String.
     */
    constructor(source: Map<String, Any?>) : this(
        topBarTitle = if (source.containsKey("topBarTitle")) source["topBarTitle"] as String else "Scan Item",
        topBarCancelButton = if (source.containsKey("topBarCancelButton")) source["topBarCancelButton"] as String else "Cancel",
        accessibilityDescriptionCancelButton = if (source.containsKey("accessibilityDescriptionCancelButton")) source["accessibilityDescriptionCancelButton"] as String else "Cancel",
        accessibilityDescriptionFlashButton = if (source.containsKey("accessibilityDescriptionFlashButton")) source["accessibilityDescriptionFlashButton"] as String else "Flash",
        accessibilityDescriptionZoomButton = if (source.containsKey("accessibilityDescriptionZoomButton")) source["accessibilityDescriptionZoomButton"] as String else "Zoom",
        accessibilityDescriptionFlipCameraButton = if (source.containsKey("accessibilityDescriptionFlipCameraButton")) source["accessibilityDescriptionFlipCameraButton"] as String else "Flip camera",
        accessibilityDescriptionCameraPermissionEnableCameraButton = if (source.containsKey("accessibilityDescriptionCameraPermissionEnableCameraButton")) source["accessibilityDescriptionCameraPermissionEnableCameraButton"] as String else "Enable camera",
        accessibilityDescriptionCameraPermissionCloseButton = if (source.containsKey("accessibilityDescriptionCameraPermissionCloseButton")) source["accessibilityDescriptionCameraPermissionCloseButton"] as String else "Close",
        accessibilityStateFlashOnButton = if (source.containsKey("accessibilityStateFlashOnButton")) source["accessibilityStateFlashOnButton"] as String else "On",
        accessibilityStateFlashOffButton = if (source.containsKey("accessibilityStateFlashOffButton")) source["accessibilityStateFlashOffButton"] as String else "Off",
        accessibilityStateFlipCameraBackButton = if (source.containsKey("accessibilityStateFlipCameraBackButton")) source["accessibilityStateFlipCameraBackButton"] as String else "Back",
        accessibilityStateFlipCameraFrontButton = if (source.containsKey("accessibilityStateFlipCameraFrontButton")) source["accessibilityStateFlipCameraFrontButton"] as String else "Front",
        userGuidance = if (source.containsKey("userGuidance")) source["userGuidance"] as String else "Move the finder over a barcode",
        cameraPermissionEnableCameraTitle = if (source.containsKey("cameraPermissionEnableCameraTitle")) source["cameraPermissionEnableCameraTitle"] as String else "Camera permission denied!",
        cameraPermissionEnableCameraExplanation = if (source.containsKey("cameraPermissionEnableCameraExplanation")) source["cameraPermissionEnableCameraExplanation"] as String else "Please allow the usage of the camera to start the scanning process.",
        cameraPermissionEnableCameraButton = if (source.containsKey("cameraPermissionEnableCameraButton")) source["cameraPermissionEnableCameraButton"] as String else "Grant permission",
        cameraPermissionCloseButton = if (source.containsKey("cameraPermissionCloseButton")) source["cameraPermissionCloseButton"] as String else "Close",
        barcodeInfoMappingLoadingMessage = if (source.containsKey("barcodeInfoMappingLoadingMessage")) source["barcodeInfoMappingLoadingMessage"] as String else "Loading message for barcode info mapping.",
        barcodeInfoMappingErrorStateTitle = if (source.containsKey("barcodeInfoMappingErrorStateTitle")) source["barcodeInfoMappingErrorStateTitle"] as String else "Connection Error!",
        barcodeInfoMappingErrorStateSubtitle = if (source.containsKey("barcodeInfoMappingErrorStateSubtitle")) source["barcodeInfoMappingErrorStateSubtitle"] as String else "There was an issue and the data requested was not fetched. You could try again or discard this result to start a new scan.",
        barcodeInfoMappingErrorStateRetryButton = if (source.containsKey("barcodeInfoMappingErrorStateRetryButton")) source["barcodeInfoMappingErrorStateRetryButton"] as String else "Retry",
        barcodeInfoMappingErrorStateCancelButton = if (source.containsKey("barcodeInfoMappingErrorStateCancelButton")) source["barcodeInfoMappingErrorStateCancelButton"] as String else "Cancel",
        singleModeConfirmationCancelButton = if (source.containsKey("singleModeConfirmationCancelButton")) source["singleModeConfirmationCancelButton"] as String else "Close",
        sheetSubmitButton = if (source.containsKey("sheetSubmitButton")) source["sheetSubmitButton"] as String else "Submit",
        sheetClearAllButton = if (source.containsKey("sheetClearAllButton")) source["sheetClearAllButton"] as String else "Clear all",
        sheetStartScanningButton = if (source.containsKey("sheetStartScanningButton")) source["sheetStartScanningButton"] as String else "Start scanning",
        sheetResetButton = if (source.containsKey("sheetResetButton")) source["sheetResetButton"] as String else "Reset",
        sheetPlaceholderTitle = if (source.containsKey("sheetPlaceholderTitle")) source["sheetPlaceholderTitle"] as String else "No barcodes here!",
        sheetPlaceholderSubtitle = if (source.containsKey("sheetPlaceholderSubtitle")) source["sheetPlaceholderSubtitle"] as String else "The barcode list is currently empty. Close this sheet and scan your items to add them.",
        multipleModeSheetTitle = if (source.containsKey("multipleModeSheetTitle")) source["multipleModeSheetTitle"] as String else "%d items",
        manualCountEditDialogTitle = if (source.containsKey("manualCountEditDialogTitle")) source["manualCountEditDialogTitle"] as String else "Update count",
        manualCountEditDialogInfo = if (source.containsKey("manualCountEditDialogInfo")) source["manualCountEditDialogInfo"] as String else "Adjust the number of items you scanned.",
        manualCountEditDialogUpdateButton = if (source.containsKey("manualCountEditDialogUpdateButton")) source["manualCountEditDialogUpdateButton"] as String else "Update",
        manualCountEditDialogCancelButton = if (source.containsKey("manualCountEditDialogCancelButton")) source["manualCountEditDialogCancelButton"] as String else "Cancel",
        findAndPickSheetTitle = if (source.containsKey("findAndPickSheetTitle")) source["findAndPickSheetTitle"] as String else "%d/%d scanned",
        findAndPickSheetBarcodeItemSubtitle = if (source.containsKey("findAndPickSheetBarcodeItemSubtitle")) source["findAndPickSheetBarcodeItemSubtitle"] as String else "%d/%d",
        findAndPickPartialAlertTitle = if (source.containsKey("findAndPickPartialAlertTitle")) source["findAndPickPartialAlertTitle"] as String else "Incomplete scan!",
        findAndPickPartialAlertSubtitle = if (source.containsKey("findAndPickPartialAlertSubtitle")) source["findAndPickPartialAlertSubtitle"] as String else "Some codes are still missing. Submit anyway?",
        findAndPickPartialAlertSubmitButton = if (source.containsKey("findAndPickPartialAlertSubmitButton")) source["findAndPickPartialAlertSubmitButton"] as String else "Submit",
        findAndPickPartialAlertCancelButton = if (source.containsKey("findAndPickPartialAlertCancelButton")) source["findAndPickPartialAlertCancelButton"] as String else "Keep scanning",
        findAndPickCompleteAlertTitle = if (source.containsKey("findAndPickCompleteAlertTitle")) source["findAndPickCompleteAlertTitle"] as String else "All codes found!",
        findAndPickCompleteAlertSubtitle = if (source.containsKey("findAndPickCompleteAlertSubtitle")) source["findAndPickCompleteAlertSubtitle"] as String else "All expected codes have been scanned. Submit them?",
        findAndPickCompleteAlertSubmitButton = if (source.containsKey("findAndPickCompleteAlertSubmitButton")) source["findAndPickCompleteAlertSubmitButton"] as String else "Submit",
        findAndPickCompleteAlertCancelButton = if (source.containsKey("findAndPickCompleteAlertCancelButton")) source["findAndPickCompleteAlertCancelButton"] as String else "Cancel",
        completionOverlaySuccessMessage = if (source.containsKey("completionOverlaySuccessMessage")) source["completionOverlaySuccessMessage"] as String else "Scanned successfully"
    )

    // Delegates to the Map constructor, so the same rules apply: a missing key keeps its default,
    // and a present value that is null or not a String makes the cast throw.
    constructor(json: JSONObject) : this(json.toMap())

    // A data class copy is shallow, but every field is an immutable String, so changing a var on
    // the clone leaves the original unchanged.
    fun clone(): BarcodeTextLocalization = copy()

    // The config parameter is ignored, so every call writes all 45 fields. Each key is the field's
    // name and the same string the Map constructor looks for.
    fun toJson(@Suppress("UNUSED_PARAMETER") config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Top bar: the title and the cancel button text.
        put("topBarTitle", topBarTitle)
        put("topBarCancelButton", topBarCancelButton)
        // Accessibility descriptions of the top bar and camera-permission buttons, then the on/off
        // and back/front state words, eight keys in all.
        put("accessibilityDescriptionCancelButton", accessibilityDescriptionCancelButton)
        put("accessibilityDescriptionFlashButton", accessibilityDescriptionFlashButton)
        put("accessibilityDescriptionZoomButton", accessibilityDescriptionZoomButton)
        put("accessibilityDescriptionFlipCameraButton", accessibilityDescriptionFlipCameraButton)
        put("accessibilityDescriptionCameraPermissionEnableCameraButton", accessibilityDescriptionCameraPermissionEnableCameraButton)
        put("accessibilityDescriptionCameraPermissionCloseButton", accessibilityDescriptionCameraPermissionCloseButton)
        put("accessibilityStateFlashOnButton", accessibilityStateFlashOnButton)
        put("accessibilityStateFlashOffButton", accessibilityStateFlashOffButton)
        put("accessibilityStateFlipCameraBackButton", accessibilityStateFlipCameraBackButton)
        put("accessibilityStateFlipCameraFrontButton", accessibilityStateFlipCameraFrontButton)
        // The guidance text shown over the camera, then the four camera-permission texts.
        put("userGuidance", userGuidance)
        put("cameraPermissionEnableCameraTitle", cameraPermissionEnableCameraTitle)
        put("cameraPermissionEnableCameraExplanation", cameraPermissionEnableCameraExplanation)
        put("cameraPermissionEnableCameraButton", cameraPermissionEnableCameraButton)
        put("cameraPermissionCloseButton", cameraPermissionCloseButton)
        // Texts for looking up barcode data: a loading message and the error state with its title,
        // subtitle, retry and cancel texts.
        put("barcodeInfoMappingLoadingMessage", barcodeInfoMappingLoadingMessage)
        put("barcodeInfoMappingErrorStateTitle", barcodeInfoMappingErrorStateTitle)
        put("barcodeInfoMappingErrorStateSubtitle", barcodeInfoMappingErrorStateSubtitle)
        put("barcodeInfoMappingErrorStateRetryButton", barcodeInfoMappingErrorStateRetryButton)
        put("barcodeInfoMappingErrorStateCancelButton", barcodeInfoMappingErrorStateCancelButton)
        put("singleModeConfirmationCancelButton", singleModeConfirmationCancelButton)
        // Sheet button texts and the empty-list placeholder texts.
        put("sheetSubmitButton", sheetSubmitButton)
        put("sheetClearAllButton", sheetClearAllButton)
        put("sheetStartScanningButton", sheetStartScanningButton)
        put("sheetResetButton", sheetResetButton)
        put("sheetPlaceholderTitle", sheetPlaceholderTitle)
        put("sheetPlaceholderSubtitle", sheetPlaceholderSubtitle)
        // The value holds one %d, so whatever formats it must pass one integer: 3 gives "3 items".
        put("multipleModeSheetTitle", multipleModeSheetTitle)
        // The four texts of the manual count editor dialog.
        put("manualCountEditDialogTitle", manualCountEditDialogTitle)
        put("manualCountEditDialogInfo", manualCountEditDialogInfo)
        put("manualCountEditDialogUpdateButton", manualCountEditDialogUpdateButton)
        put("manualCountEditDialogCancelButton", manualCountEditDialogCancelButton)
        // Both find-and-pick values default to two %d placeholders. Formatting with 2 and 5 gives
        // "2 of 5 scanned" in the pattern "%d/%d scanned", that is "2/5 scanned", and "2/5" for
        // the item subtitle.
        put("findAndPickSheetTitle", findAndPickSheetTitle)
        put("findAndPickSheetBarcodeItemSubtitle", findAndPickSheetBarcodeItemSubtitle)
        // The two find-and-pick alerts, partial and complete, each with a title, subtitle, submit
        // and cancel text.
        put("findAndPickPartialAlertTitle", findAndPickPartialAlertTitle)
        put("findAndPickPartialAlertSubtitle", findAndPickPartialAlertSubtitle)
        put("findAndPickPartialAlertSubmitButton", findAndPickPartialAlertSubmitButton)
        put("findAndPickPartialAlertCancelButton", findAndPickPartialAlertCancelButton)
        put("findAndPickCompleteAlertTitle", findAndPickCompleteAlertTitle)
        put("findAndPickCompleteAlertSubtitle", findAndPickCompleteAlertSubtitle)
        put("findAndPickCompleteAlertSubmitButton", findAndPickCompleteAlertSubmitButton)
        put("findAndPickCompleteAlertCancelButton", findAndPickCompleteAlertCancelButton)
        // Last key; a new field needs a line here and a matching key in the Map constructor, or it
        // won't survive a JSON round trip.
        put("completionOverlaySuccessMessage", completionOverlaySuccessMessage)
    }

    // 0 says the parcel holds no file descriptors, which is true because only Strings are written.
    override fun describeContents(): Int = 0

    /**
     * The fields in declaration order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Positions 1–2 of the 45 strings. CREATOR passes its reads to the primary constructor by
        // position, so moving or adding a line here needs the same change there.
        dest.writeString(topBarTitle)
        dest.writeString(topBarCancelButton)
        // Positions 3–12: the eight accessibility texts.
        dest.writeString(accessibilityDescriptionCancelButton)
        dest.writeString(accessibilityDescriptionFlashButton)
        dest.writeString(accessibilityDescriptionZoomButton)
        dest.writeString(accessibilityDescriptionFlipCameraButton)
        dest.writeString(accessibilityDescriptionCameraPermissionEnableCameraButton)
        dest.writeString(accessibilityDescriptionCameraPermissionCloseButton)
        dest.writeString(accessibilityStateFlashOnButton)
        dest.writeString(accessibilityStateFlashOffButton)
        dest.writeString(accessibilityStateFlipCameraBackButton)
        dest.writeString(accessibilityStateFlipCameraFrontButton)
        // Position 13, then the camera-permission texts at 14–17.
        dest.writeString(userGuidance)
        dest.writeString(cameraPermissionEnableCameraTitle)
        dest.writeString(cameraPermissionEnableCameraExplanation)
        dest.writeString(cameraPermissionEnableCameraButton)
        dest.writeString(cameraPermissionCloseButton)
        // Positions 18–22: the data-lookup loading and error texts.
        dest.writeString(barcodeInfoMappingLoadingMessage)
        dest.writeString(barcodeInfoMappingErrorStateTitle)
        dest.writeString(barcodeInfoMappingErrorStateSubtitle)
        dest.writeString(barcodeInfoMappingErrorStateRetryButton)
        dest.writeString(barcodeInfoMappingErrorStateCancelButton)
        // Positions 23–29: the single-mode close button, the sheet buttons and the placeholder
        // texts.
        dest.writeString(singleModeConfirmationCancelButton)
        dest.writeString(sheetSubmitButton)
        dest.writeString(sheetClearAllButton)
        dest.writeString(sheetStartScanningButton)
        dest.writeString(sheetResetButton)
        dest.writeString(sheetPlaceholderTitle)
        dest.writeString(sheetPlaceholderSubtitle)
        // Position 30, then the manual count dialog texts at 31–34.
        dest.writeString(multipleModeSheetTitle)
        dest.writeString(manualCountEditDialogTitle)
        dest.writeString(manualCountEditDialogInfo)
        dest.writeString(manualCountEditDialogUpdateButton)
        dest.writeString(manualCountEditDialogCancelButton)
        // Positions 35–36: the two find-and-pick formats.
        dest.writeString(findAndPickSheetTitle)
        dest.writeString(findAndPickSheetBarcodeItemSubtitle)
        // Positions 37–44: the partial and complete alert texts.
        dest.writeString(findAndPickPartialAlertTitle)
        dest.writeString(findAndPickPartialAlertSubtitle)
        dest.writeString(findAndPickPartialAlertSubmitButton)
        dest.writeString(findAndPickPartialAlertCancelButton)
        dest.writeString(findAndPickCompleteAlertTitle)
        dest.writeString(findAndPickCompleteAlertSubtitle)
        dest.writeString(findAndPickCompleteAlertSubmitButton)
        dest.writeString(findAndPickCompleteAlertCancelButton)
        // Position 45, the last string CREATOR reads.
        dest.writeString(completionOverlaySuccessMessage)
    }

    // Parcelable needs a static CREATOR field on the class, and a companion object is where a
    // Kotlin class keeps it.
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field rather than a getter on the companion,
         * which is the form the Android parcel machinery reflects on.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeTextLocalization> = object : Parcelable.Creator<BarcodeTextLocalization> {
            // Reads 45 strings and passes them positionally to the primary constructor in
            // declaration order. Every field is non-null, so parcels written by writeToParcel
            // satisfy each !!; a parcel with fewer or null strings would throw instead.
            override fun createFromParcel(parcel: Parcel) = BarcodeTextLocalization(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            // Called to build typed arrays; its slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<BarcodeTextLocalization>(size)
        }
    }
}
