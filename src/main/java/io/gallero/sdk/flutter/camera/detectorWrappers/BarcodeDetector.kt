/*
 * Connects a barcode scanner view to Flutter through two method channels: camera calls and events
 * go over one, and finder layout changes over the other. attach initialises the camera, registers
 * the frame result handler and view callbacks, applies the creation parameters and then installs
 * the channel handler, after which didUpdateWidget calls run updateConfiguration again. Each
 * configuration pass compares the new settings with currentConfiguration to push changed camera
 * and controller values, then reapplies the finder, overlay and scanner settings. Scan results,
 * taps and pictures go back on the main dispatcher, and per-barcode overlay text and highlight
 * state are kept in collections keyed by barcode uuid that detach clears.
 */
package io.gallero.sdk.flutter.camera.detectorWrappers

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import io.gallero.common.Result
import io.gallero.common.onFailure
import io.gallero.common.onSuccess
import io.gallero.common.toMap
import io.gallero.sdk.barcode.BarcodeDocumentFormats
import io.gallero.sdk.barcode.BarcodeFormatConfigurationBase
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.R
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.barcode.ui.BarcodeScannerView
import io.gallero.sdk.barcode.ui.IBarcodeScannerViewCallback
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.flutter.camera.config.BarcodeClassicCameraConfiguration
import io.gallero.sdk.flutter.camera.config.BarcodeItemOverlayViewConfig
import io.gallero.sdk.flutter.camera.config.BarcodeScannerConfiguration
import io.gallero.sdk.flutter.camera.config.FinderConfig
import io.gallero.sdk.flutter.camera.config.SelectionOverlayConfiguration
import io.gallero.sdk.flutter.toBarcodeClassicCameraConfiguration
import io.gallero.sdk.flutter.utils.convertDpToPx
import io.gallero.sdk.flutter.utils.convertPxToDp
import io.gallero.sdk.flutter.utils.rgbAhexToColor
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk_wrapper.barcode.extensions.uuid
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope by borrowing the context of the given scope, so every launch in this
 * class runs under that scope and is cancelled with it.
 */
class BarcodeDetector(
    private val barcodeScannerView: BarcodeScannerView,
        private val coroutineScope: CoroutineScope,
        internal val cameraChannel: MethodChannel,
        private val finderChannel: MethodChannel,
        private val barcodeDetector: BarcodeScanner,
        private val creationParams: HashMap<String, Any?>,
        override val gson: Gson
) : IDetectorWrapper, CoroutineScope {
    /**
     * Null until the first updateConfiguration; each pass compares against it and then replaces
     * it, so a null value makes the next pass apply every non-null setting.
     */
    internal var currentConfiguration: BarcodeClassicCameraConfiguration? = null
    /**
     * Guards against creating a second finder placeholder and attaching the layout listener twice
     * when the finder is switched off and on again.
     */
    private var finderRegistered = false
    private var frameLayout: FrameLayout? = null

    /**
     * Flutter method channels must be invoked on the platform main thread, so every channel call
     * made from a background path is switched to this dispatcher first.
     */
    internal val returnContext = Dispatchers.Main

    /**
     * Written by the frame handler and read by the overlay appearance and string delegates, keyed
     * by barcode uuid; a concurrent map lets these different callers share it.
     */
    internal val cachedBarcodeItems: MutableMap<String, BarcodeItemOverlayViewConfig> = ConcurrentHashMap()
    /**
     * Holds the uuids toggled by overlay taps; the highlight delegate set up in attach reads it to
     * decide which polygons are drawn highlighted.
     */
    private val highlightedBarcodeItems = mutableSetOf<String>()
    /**
     * Runs for each processed frame; it returns false for every result, whether success or
     * failure.
     */
    private val handler = BarcodeScannerFrameHandler.ResultHandler { result, _ ->
        result.onSuccess { data ->
            if (data.barcodes.isNotEmpty()) {
                // Placeholder entries are created only when the overlay configuration defines
                // loading text, and an existing entry for a uuid is left untouched, so a stored
                // config survives later frames of the same barcode.
                currentConfiguration?.overlayConfiguration?.loadingText?.let { loadingText ->
                    data.barcodes.forEach {
                        val uuid = it.uuid()
                        if (!cachedBarcodeItems.containsKey(uuid)) {
                            cachedBarcodeItems[uuid] = BarcodeItemOverlayViewConfig(text = loadingText, barcodeUuid = uuid)
                        }
                    }
                }
                // The whole result is serialised to JSON here and sent as a string; a failure
                // while encoding or sending is reported through onError instead of being thrown.
                launch(returnContext) {
                    try {
                        val scannedCode = hashMapOf<String, Any>(
                                "barcodeData" to data.toJson().toString(),
                        )
                        cameraChannel.invokeMethod("onBarcodeScanned", scannedCode)
                    } catch (err: Throwable) {
                        invokeErrorCallback(err)
                    }
                }
            }
        }
        result.onFailure {
            // Cancelled operations are dropped silently; every other failure is forwarded to
            // Flutter on the main dispatcher.
            if (it !is Result.OperationCanceledError) {
                launch(returnContext) {
                    invokeErrorCallback(it as Throwable)
                }
            }
        }
        false
    }
    private val finderListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        frameLayout?.let {
            notifyFlutterFinder(it, left, top, right, bottom)
        }
    }

    /**
     * Handles the two calls Flutter makes into this detector; it is installed last in attach so
     * that no call is served before the initial configuration exists.
     */
    private fun addDetectorMethodHandler() {
        cameraChannel.setMethodCallHandler { method, result ->
            when (method.method) {
                "takePicture" -> {
                    // A missing requestFocus argument counts as false.
                    val requestFocus = method.argument<Boolean>("requestFocus") ?: false
                    barcodeScannerView.viewController.takePicture(requestFocus)
                    // The reply only confirms the request; the image itself arrives later through
                    // onPictureTaken on the callback.
                    result.success("success")
                }
                "didUpdateWidget" -> {
                    // Arguments that are not a map are ignored, yet the call is still answered
                    // with success.
                    @Suppress("UNCHECKED_CAST")
                    (method.arguments as? HashMap<String, Any>)?.let { updateConfiguration(it) }
                    result.success("success")
                }
            }
        }
    }

    private fun cameraCallback(cameraXView: GalleroCameraContainerView) = object : IBarcodeScannerViewCallback {
        override fun onCameraOpen() {
            // Launched in this class's scope, so the job is cancelled together with the owning
            // scope.
            launch { updateCameraViewJob(cameraXView) }
        }

        override fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem) {
            val barcodeUuid = barcodeItem.uuid()
            // Toggles the state: the first tap on a barcode highlights it and the next tap clears
            // it, and Flutter receives the new state along with the barcode JSON.
            val isHighlighted: Boolean = if (highlightedBarcodeItems.contains(barcodeUuid)) {
                highlightedBarcodeItems.remove(barcodeUuid)
                false
            } else {
                highlightedBarcodeItems.add(barcodeUuid)
                true
            }
            val reader = hashMapOf(
                    "barcode" to barcodeItem.toJson().toString(),
                    "highlighted" to isHighlighted
            )

            cameraChannel.invokeMethod("onBarcodeTap", reader)
        }


        override fun onPictureTaken(image: ImageRef, captureInfo: CaptureInfo) {
            // Encoding runs on the Default dispatcher to keep it off the main thread; only the
            // channel call and any error report switch back to returnContext.
            launch(Dispatchers.Default) {
                try {
                    val encodedImage = image.encodeImage().getOrThrow()
                    withContext(returnContext) {
                        cameraChannel.invokeMethod("onPictureTaken", encodedImage)
                    }
                } catch (err: Throwable) {
                    withContext(returnContext) {
                        invokeErrorCallback(err)
                    }
                }
            }
        }
    }


    /**
     * A null config disables the finder before the identity check, and the check uses reference
     * equality, so a new but equal config object is applied again.
     */
    private fun configureFinderView(config: FinderConfig?, oldConfig: FinderConfig?) {
        with(barcodeScannerView) {
            if (config == null) {
                finderViewController.isFinderEnabled = false
                return
            }
            if (config === oldConfig) {
                return
            }
            finderViewController.apply {
                // The native finder frame and overlay are made transparent while the finder itself
                // stays enabled.
                setStrokeColor(Color.TRANSPARENT)
                setOverlayColor(Color.TRANSPARENT)
                config.finderAspectRatio?.let { requiredAspectRatios = listOf(it) }
                config.finderInsets?.let {
                    // Each inset is converted from dp to px on its own, and a missing side is
                    // passed through as null.
                    setFinderInset(it.left?.let { left -> convertDpToPx(context, left.toFloat()).toInt() },
                            it.top?.let { top -> convertDpToPx(context, top.toFloat()).toInt() },
                            it.right?.let { right -> convertDpToPx(context, right.toFloat()).toInt() },
                            it.bottom?.let { bottom -> convertDpToPx(context, bottom.toFloat()).toInt() })
                }
                if (!finderRegistered) {
                    // This empty layout is only a placeholder; its layout changes are reported to
                    // Flutter through finderListener.
                    val layout = FrameLayout(barcodeScannerView.context)
                    registerFinderListener(layout)
                    addFinderPlaceholder(layout)
                    finderRegistered = true
                }
                isFinderEnabled = true
            }
        }
    }

    /**
     * Per-item values from cachedBarcodeItems win over the overlay configuration, which wins over
     * the fixed fallback colour given to rgbAhexToColor; the delegate is rebuilt on each call, so
     * it always uses the latest config.
     */
    private fun configureSelectionOverlay(config: SelectionOverlayConfiguration) {
        with(barcodeScannerView.selectionOverlayController) {
            isEnabled = config.overlayEnabled
            barcodeAppearanceDelegate = object : BarcodePolygonsView.BarcodeAppearanceDelegate {
                override fun getPolygonStyle(defaultStyle: BarcodePolygonsView.BarcodePolygonStyle, barcodeItem: BarcodeItem): BarcodePolygonsView.BarcodePolygonStyle {
                    val uuid = barcodeItem.uuid()
                    val currentItemConfig = cachedBarcodeItems[uuid]
                    return defaultStyle.copy(
                            polygonColor = rgbAhexToColor(currentItemConfig?.polygonColor ?: config.polygonColor, "#00CFA633"),
                            highlightedPolygonColor = rgbAhexToColor(currentItemConfig?.highlightedPolygonColor ?: config.highlightedPolygonColor, "#C81A3C33"),
                            strokeColor = rgbAhexToColor(currentItemConfig?.strokeColor ?: config.strokeColor, "#00CFA6CC"),
                            highlightedStrokeColor = rgbAhexToColor(currentItemConfig?.highlightedStrokeColor ?: config.highlightedStrokeColor, "#C81A3CCC")
                    )
                }

                override fun getTextViewStyle(defaultStyle: BarcodePolygonsView.BarcodeTextViewStyle, barcodeItem: BarcodeItem): BarcodePolygonsView.BarcodeTextViewStyle {
                    val uuid = barcodeItem.uuid()
                    val currentItemConfig = cachedBarcodeItems[uuid]
                    return defaultStyle.copy(
                            textColor = rgbAhexToColor(currentItemConfig?.textColor ?: config.textColor, "#000000"),
                            highlightedTextColor = rgbAhexToColor(currentItemConfig?.highlightedTextColor ?: config.highlightedTextColor, "#FFFFFF"),
                            textContainerColor = rgbAhexToColor(currentItemConfig?.textContainerColor ?: config.textContainerColor, "#00CFA6CC"),
                            highlightedTextContainerColor = rgbAhexToColor(currentItemConfig?.highlightedTextContainerColor ?: config.highlightedTextContainerColor, "#C81A3CCC"),
                            textFormat = (currentItemConfig?.textFormat ?: config.textFormat)
                    )
                }
            }
        }
    }

    /**
     * Layout bounds arrive in pixels and are converted to dp before being sent to Flutter.
     */
    private fun notifyFlutterFinder(finderLayout: FrameLayout, left: Int, top: Int, right: Int, bottom: Int) {
        finderChannel
                .invokeMethod(
                        "finderSizeChanged",
                        mapOf(
                                "left" to convertPxToDp(finderLayout.context, left.toFloat()),
                                "top" to convertPxToDp(finderLayout.context, top.toFloat()),
                                "right" to convertPxToDp(finderLayout.context, right.toFloat()),
                                "bottom" to convertPxToDp(finderLayout.context, bottom.toFloat()))
                )
    }

    private fun registerFinderListener(finderLayout: FrameLayout) {
        frameLayout = finderLayout.apply {
            addOnLayoutChangeListener(finderListener)
        }
    }

    /**
     * Each setting is pushed only when it differs from the old configuration; with no old
     * configuration every non-null value is applied, while a value that becomes null leaves the
     * current camera setting unchanged.
     */
    internal fun updateCameraViewParameters(newConfig: BarcodeClassicCameraConfiguration, oldConfig: BarcodeClassicCameraConfiguration?, cameraXView: GalleroCameraContainerView) {
        if (newConfig.flashEnabled != oldConfig?.flashEnabled) {
            newConfig.flashEnabled?.let {
                barcodeScannerView.viewController.useFlash(it)
            }
        }
        // For example, a factor of 0 gives a physical zoom of 1 and a factor of 0.5 gives 1 + 0.5
        // × 11 = 6.5.
        if (newConfig.cameraZoomFactor != oldConfig?.cameraZoomFactor) {
            // The relative zoom factor is scaled onto a physical zoom starting at 1x
            newConfig.cameraZoomFactor?.let { cameraXView.setPhysicalZoom(1f + (it.toFloat()) * 11) }
        }
        if (newConfig.cameraZoomRange != oldConfig?.cameraZoomRange) {
            newConfig.cameraZoomRange?.let { cameraXView.setPhysicalZoomRange(it) }
        }
        if (newConfig.minFocusDistanceLock != oldConfig?.minFocusDistanceLock) {
            newConfig.minFocusDistanceLock?.let {
                cameraXView.lockMinFocusDistance(it)
            }
        }
    }



    /**
     * Steps run in a fixed order, and currentConfiguration is replaced only at the end, so every
     * comparison in between still sees the previous configuration.
     */
    private fun updateConfiguration(creationParams: Map<String, Any?>) {
            val configuration = creationParams.toBarcodeClassicCameraConfiguration(gson)
            // The non-null assertion throws if the scanner view holds no camera container with
            // this id.
            val view = barcodeScannerView.findViewById<GalleroCameraContainerView>(R.id.gallero_camera_view)!!

            updateCameraViewParameters(configuration, currentConfiguration, view)
            updateControllerParams(configuration, currentConfiguration, barcodeScannerView)

            if (configuration.cameraModule != currentConfiguration?.cameraModule) {
                configuration.cameraModule?.let(view::setCameraModule)
            }
            if (configuration.scannerResolution != currentConfiguration?.scannerResolution) {
                configuration.scannerResolution?.let(view::setLiveScannerResolution)
            }
            val previousConfiguration = currentConfiguration
            // Touch-to-focus is always set on the first pass and afterwards only when the flag
            // changes.
            if (previousConfiguration == null || configuration.touchToFocusEnabled != previousConfiguration.touchToFocusEnabled) {
                view.setAutoFocusOnTouch(configuration.touchToFocusEnabled)
            }
            configureFinderView(configuration.finder, currentConfiguration?.finder)
            configuration.overlayConfiguration?.let(::configureSelectionOverlay)
            configuration.scannerConfiguration?.let { updateScannerConfiguration(barcodeDetector, it) }
            currentConfiguration = configuration
    }

    /**
     * On the first call frame processing is always set from detectionEnabled; afterwards only a
     * change of that flag is applied.
     */
    private fun updateControllerParams(configuration: BarcodeClassicCameraConfiguration, oldConfig: BarcodeClassicCameraConfiguration?, view: BarcodeScannerView) {
        if (oldConfig != null && configuration.detectionEnabled == oldConfig.detectionEnabled) {
            return
        }

        view.viewController.setFrameProcessingEnabled(configuration.detectionEnabled)
    }

    private fun updateScannerConfiguration(
            barcodeDetector: BarcodeScanner,
            barcodeScannerConfiguration: BarcodeScannerConfiguration
    ) {
        // The format mapping runs outside the try block, so an exception here reaches the caller
        // instead of onError.
        val formatConfigurations = barcodeScannerConfiguration.barcodeFormatConfigurations?.map { BarcodeFormatConfigurationBase.invoke(it) }
        try {
            val config = io.gallero.sdk.barcode.BarcodeScannerConfiguration().apply {
                barcodeScannerConfiguration.accumulationConfig?.let { accumulationConfig = it }
                barcodeScannerConfiguration.engineMode?.let { engineMode = it }
                barcodeScannerConfiguration.onlyAcceptDocuments?.let { onlyAcceptDocuments = it }
                barcodeScannerConfiguration.returnBarcodeImage?.let { returnBarcodeImage = it }
                // When no document formats are given, every format in BarcodeDocumentFormats.all
                // is accepted.
                extractedDocumentFormats = barcodeScannerConfiguration.acceptedDocumentFormats
                        ?: BarcodeDocumentFormats.all
                formatConfigurations?.let {
                    barcodeFormatConfigurations = it
                }
            }
            // getOrThrow turns a failed result into an exception, which the catch reports to
            // Flutter instead of propagating.
            barcodeDetector.setConfiguration(config).getOrThrow()
        } catch (err: Throwable) {
            invokeErrorCallback(err)
        }
    }

    /**
     * Wraps any throwable in an SBWrapperError and sends it as a map; callers are responsible for
     * running it on the main thread.
     */
    internal fun invokeErrorCallback(error: Throwable) {
        cameraChannel.invokeMethod("onError", SBWrapperError(error).toJson().toMap())
    }

    override fun attach(arguments: HashMap<String, Any?>) {
        with(barcodeScannerView) {
            // The camera must be initialised before the camera container is looked up and before
            // the scanning behaviour is set up.
            initCamera()
            val view = findViewById<GalleroCameraContainerView>(R.id.gallero_camera_view)!!
            // COMPATIBLE makes PreviewView render through a TextureView. A camera without a
            // PreviewView (the mock camera) is left as it is.
            view.findViewById<PreviewView>(com.dratezo.csmanager.R.id.camera_preview_view)?.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

            // The result handler and callbacks are registered before the creation parameters are
            // applied, so the first configuration pass acts on a scanner that is already wired.
            initScanningBehavior(barcodeDetector, this@BarcodeDetector.handler, cameraCallback(view))
            updateConfiguration(creationParams)
            // Set after the configuration pass, so it overrides any interval applied while
            // configuring.
            viewController.setBarcodeScanningInterval(0)


            with(barcodeScannerView.selectionOverlayController) {
                setBarcodeHighlightedDelegate(object : BarcodePolygonsView.BarcodeHighlightDelegate {
                    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean =
                            highlightedBarcodeItems.contains(barcodeItem.uuid())
                })
                setBarcodeStringDelegate(object : BarcodePolygonsView.BarcodeStringDelegate {
                    override fun overrideString(text: String, barcodeItem: BarcodeItem): String {
                        val uuid = barcodeItem.uuid()
                        val predefinedConfig = cachedBarcodeItems[uuid]
                        // Shows the cached text, such as the loading text, in place of the decoded
                        // text whenever an entry exists for the barcode.
                        return predefinedConfig?.text ?: text
                    }
                })
            }

        }
        addDetectorMethodHandler()
    }


    /**
     * Removes the layout listener and channel handler and clears both per-barcode collections;
     * finderRegistered is left set.
     */
    override fun detach() {
        frameLayout?.removeOnLayoutChangeListener(finderListener)
        cameraChannel.setMethodCallHandler(null)
        cachedBarcodeItems.clear()
        highlightedBarcodeItems.clear()
    }

    override fun flashEnabled(enabled: Boolean) {
        barcodeScannerView.viewController.useFlash(enabled)
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    override val isFlashAvailable: Boolean
        get() = barcodeScannerView.context.packageManager.hasSystemFeature("android.hardware.camera.flash")

    override fun toggleContinuousFocus() {
        barcodeScannerView.viewController.continuousFocus()
    }

}
