/*
 * Answers the barcode SDK's main-channel methods for one activity. onMethodCall matches the method
 * name, turns Dart's argument map into JSON, passes it to a wrapper function with a delegate
 * around result, and returns whether it knew the method. The ready-to-use scanner maps barcode
 * items in two steps: mapBarcodeItem sends an item to Dart, and Dart's later onBarcodeItemMapper
 * call hands the answer back to SBBRtuUi by uuid.
 */
package io.gallero.sdk.flutter

import android.app.Activity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.gallero.sdk.flutter.utils.GalleroSDKPluginResultDelegate
import io.gallero.sdk_wrapper.barcode.operations.image_operations.SBBImageOperations
import io.gallero.sdk_wrapper.barcode.operations.mock.SBBMock
import io.gallero.sdk_wrapper.barcode.operations.pdf_extraction.SBBExtractFromPdf
import io.gallero.sdk_wrapper.barcode.operations.setup.SBBSetupOperations
import io.gallero.sdk_wrapper.barcode.rtuui.SBBRtuUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The barcode SDK's methods of the main channel; each is named after the wrapper function it
 * calls. The ready-to-use scanner asks Dart for barcode item mappings through the channel.
 */
class BarcodeLogicPlugin(private val activity: Activity, private val channel: MethodChannel) : SharedLogicPlugin() {

    /**
     * The casts of the lambda classes to suspend function types are unchecked; they let
     * withContext run those classes.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        // Runs on the caller's coroutine, which GalleroBarcodeSdkPlugin starts on the IO
        // dispatcher, so only the branches that switch context leave it.
        when (call.method) {
            "getLicenseInfo" -> withContext(Dispatchers.IO, LicenseInfoLambda(result, null) as suspend CoroutineScope.() -> Any?)
            "cleanup" -> SBBSetupOperations.cleanup(GalleroSDKPluginResultDelegate(result))
            "imageRefFromImageFileUri" -> SBBImageOperations.imageRefFromImageFileUri(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefFromEncodedBuffer" -> SBBImageOperations.imageRefFromEncodedBuffer(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefInfo" -> SBBImageOperations.imageRefInfo(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefEncodeImage" -> SBBImageOperations.imageRefEncodeImage(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefSaveImage" -> SBBImageOperations.imageRefSaveImage(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefSerialize" -> SBBImageOperations.imageRefSerialize(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefDeserialize" -> SBBImageOperations.imageRefDeserialize(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefHibernate" -> SBBImageOperations.imageRefHibernate(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefRelease" -> SBBImageOperations.imageRefRelease(call.json(), GalleroSDKPluginResultDelegate(result))
            "imageRefClear" -> SBBImageOperations.imageRefClear(call.json(), GalleroSDKPluginResultDelegate(result))
            "releaseAllImageRefs" -> SBBImageOperations.releaseAllImageRefs(GalleroSDKPluginResultDelegate(result))
            "getImageData" -> ImageDataCoroutine(call, result)()
            "makeSnapshot" -> withContext(Dispatchers.IO, MakeSnapshotLambda(result, null) as suspend CoroutineScope.() -> Any?)
            "detectBarcodesOnImage" -> DetectBarcodesOnImageCoroutine(call, result)()
            "detectBarcodesOnPdf" -> DetectBarcodesOnPdfCoroutine(call, result)()
            "parseDocument" -> ParseDocumentCoroutine(call, result)()
            "extractImagesFromPdf" -> SBBExtractFromPdf.extractImages(call.json(), GalleroSDKPluginResultDelegate(result))
            "mockCamera" -> SBBMock.camera(call.json(), GalleroSDKPluginResultDelegate(result))
            "startBarcodeScanner" -> withContext(Dispatchers.Main) {
                // Switched to the main thread to start the scanner UI with the activity;
                // mapBarcodeItem is passed so the scanner can ask Dart to map its items.
                SBBRtuUi.startBarcodeScanner(activity, call.json(), GalleroSDKPluginResultDelegate(result), ::mapBarcodeItem)
            }
            "forceCloseBarcodeScanner" -> withContext(Dispatchers.Main) {
                SBBRtuUi.forceCloseBarcodeScanner(activity, GalleroSDKPluginResultDelegate(result))
            }
            "onBarcodeItemMapper" -> {
                // A non-map argument, or a missing or non-string "uuid", throws here, and the
                // caller's catch then answers result with an error. A missing or null "json"
                // reaches SBBRtuUi as null.
                val arguments = call.arguments as Map<*, *>
                SBBRtuUi.onBarcodeItemMapper(arguments["uuid"] as String, (arguments["json"] as Map<*, *>?)?.let { JSONObject(it) })
                // result is answered on the main thread, as Flutter's channel replies expect.
                withContext(Dispatchers.Main) { result.success(null) }
            }
            else -> return false
        }
        // Returning true stops callMethod from offering the call to any later subplugin, so only
        // one of them answers it.
        return true
    }

    /**
     * A barcode item the scanner wants mapped goes to Dart as JSON text; Dart answers later with
     * onBarcodeItemMapper.
     */
    private suspend fun mapBarcodeItem(barcodeItemJson: String): JSONObject? {
        // invokeMethod is called on the main thread, as the channel requires. No reply handler is
        // given, so Dart's answer does not come back here.
        withContext(Dispatchers.Main) { channel.invokeMethod("mapBarcodeItem", barcodeItemJson) }
        // Always null: the mapped item arrives separately through the onBarcodeItemMapper method.
        return null
    }

    /** The wrapper takes its arguments as JSON; Dart sends them as a map. */
    private fun MethodCall.json() = JSONObject(arguments as Map<*, *>)
}
