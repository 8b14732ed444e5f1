/*
 * Hosts a barcode scanner inside a Flutter platform view. On construction it opens a finder
 * channel named after the layout_orientation creation param. When the creation params hold a
 * scanner configuration, it checks the license, creates a scanner, adds a full-size
 * BarcodeScannerView and attaches a BarcodeDetector to it. Failures go to Dart as onCallError on
 * the per-view camera channel, posted on the main thread. Dispose removes the view, detaches the
 * detector and cancels the coroutine job.
 */
package io.gallero.sdk.flutter.camera

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.ui.BarcodeScannerView
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.flutter.ByteArrayToBase64TypeAdapter
import io.gallero.sdk.flutter.camera.detectorWrappers.BarcodeDetector
import io.gallero.sdk.flutter.camera.detectorWrappers.IDetectorWrapper
import io.gallero.sdk.flutter.checkParam
import io.gallero.sdk.util.view.unwrapLifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.HashMap

class GalleroCameraPlatformView(
    private val context: Context,
    private val messenger: BinaryMessenger,
    private val id: Int,
    private val creationParams: HashMap<String, Any?>?
) : PlatformView, CoroutineScope {

    private val rootView = FrameLayout(context)
    private var detectorWrapper: IDetectorWrapper? = null
    private val galleroSDK: GalleroBarcodeScannerSDK = GalleroBarcodeScannerSDK(context)
    private val finderChannel: MethodChannel
    private val returnContext = Dispatchers.Main

    /**
     * Named per view id, for example id 3 gives gallero_sdk_camera_3, so several camera views keep
     * separate channels.
     */
    var cameraChannel: MethodChannel = MethodChannel(messenger, "gallero_sdk_camera_$id")
    val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .registerTypeAdapter(
            ByteArray::class.java,
            ByteArrayToBase64TypeAdapter()
        )
        .create()

    /**
     * Coroutines default to Dispatchers.Default and are children of job, so cancelling it in
     * dispose stops any error callbacks still pending.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    private var job = Job()

    /**
     * Runs after every property initializer above, so job and cameraChannel already exist when
     * initCamera reports an error through them.
     */
    init {
        finderChannel = MethodChannel(messenger, "gallero_sdk_camera.finder_${creationParams?.get("layout_orientation") ?: ""}")
        initCamera()
    }

    override fun getView(): View {
        return rootView
    }

    override fun dispose() {
        clearPrevDetectorState()
        job.cancel()
    }

    /**
     * Clearing first keeps at most one scanner view and detector; if the license check or scanner
     * creation fails, the root view stays empty and the error has already been posted.
     */
    private fun attachDetector(params: HashMap<String, Any?>) {
        clearPrevDetectorState()
        if (confirmLicenseOrReturnError()) {
            val newBarcodeScanner = createBarcodeScannerOrReturnError() ?: return
            val scannerView = BarcodeScannerView(context)
            (context.unwrapLifecycleOwner())?.let {
                scannerView.setViewTreeLifecycleOwner(it)
            }
            rootView.addView(scannerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            val newDetectorWrapper = BarcodeDetector(
                scannerView,
                this,
                cameraChannel,
                finderChannel,
                newBarcodeScanner,
                creationParams ?: HashMap(),
                gson!!
            )
            detectorWrapper = newDetectorWrapper
            newDetectorWrapper.attach(params)
        } else {
            return
        }
    }

    private fun clearPrevDetectorState() {
        rootView.removeAllViews()
        detectorWrapper?.detach()
        detectorWrapper = null
    }

    private fun confirmLicenseOrReturnError(): Boolean {
        // Returns true when the license is valid; otherwise it posts InvalidLicenseError and
        // returns false.
        return galleroSDK.licenseInfo.isValid || run {
            invokeErrorCallback(Result.InvalidLicenseError())
            return@run false
        }
    }

    private fun invokeErrorCallback(error: Throwable) {
        // Flutter channel methods must be invoked on the platform main thread, so this overrides
        // the background default of the scope.
        launch(returnContext) {
            Log.d("onCallError", error.localizedMessage ?: "NULL")
            cameraChannel?.invokeMethod("onCallError", error.localizedMessage)
        }
    }

    private fun createBarcodeScannerOrReturnError(): BarcodeScanner? {
        return try {
            galleroSDK.createBarcodeScanner().getOrThrow()
        } catch (error: Throwable) {
            invokeErrorCallback(error)
            null
        }
    }

    private fun initCamera() {
        // Without creation params or a scanner configuration, no detector is attached and the view
        // stays empty.
        if (creationParams == null) return
        val scannerConfig = creationParams?.checkParam("scannerConfiguration") as HashMap<String, Any?>?
        scannerConfig?.let { attachDetector(it) }
    }
}
