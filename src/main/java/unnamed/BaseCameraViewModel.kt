package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Base view model for camera screens, written from its compiled form (BaseCameraViewModel.java,
 * which stays out: Kotlin subclasses override its suspend processAction). Every setting is an
 * observable state seeded from the constructor's initial values. Subclasses hook in through
 * processAction and onPictureTaken, which do nothing here.
 */
abstract class BaseCameraViewModel(
    private val initialCameraModule: CameraFacing,
    private val initialZoomSteps: List<Double>,
    private val defaultZoomFactor: Double,
    initialTorchEnabled: Boolean,
    initialMinFocusDistanceLock: Boolean,
    initialTouchToFocusEnabled: Boolean,
    initialPinchToZoomEnabled: Boolean,
    initialSnapAnimationEnabled: Boolean,
    initialOrientationLockMode: OrientationLockMode,
    initialCameraPreviewMode: CameraPreviewMode,
    initialCameraPreviewAspectRatio: AspectRatio?,
    private val flashAvailable: Boolean,
    initialFpsLimit: Int,
    initialLiveScannerResolution: CameraLiveScannerResolution,
) : ViewModel() {
    // Capture quality is always BALANCED and image capture is always off for the session.
    val captureQualityPrioritization: CaptureQuality = CaptureQuality.BALANCED
    val imageCaptureEnabledForSession: Boolean = false

    val takePictureAction = MutableSharedFlow<TakePictureEvent>()
    val actions = MutableSharedFlow<CameraAction>()
    val permissionEnabled = MutableStateFlow(false)

    // The start zoom is the default factor clamped into the step bounds; with steps [1, 2, 5]
    // and a default of 10 it becomes 5.0. The flag is true for every programmatic zoom change
    // and false only for pinch gestures.
    val zoomState = MutableStateFlow(
        ZoomValue(defaultZoomFactor.coerceIn(initialZoomSteps.first(), initialZoomSteps.last()).toFloat(), true)
    )

    // The range is capped to 0.2..100 whatever the steps say.
    val zoomRange = MutableStateFlow(
        ZoomRange(maxOf(0.2f, initialZoomSteps.first().toFloat()), minOf(100.0f, initialZoomSteps.last().toFloat()))
    )

    // This equals the capped step range until setSupportedZoomRange supplies the device range.
    var supportedZoomRange: ZoomRange = zoomRange.value
        private set

    val zoomFactorUi: StateFlow<Float> = zoomState.map { it.ratio }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 1.0f)
    val torchEnabled = MutableStateFlow(initialTorchEnabled)
    val analyzerFrameSize = MutableStateFlow(initialLiveScannerResolution)
    val cameraPreviewAspectRatio = MutableStateFlow(initialCameraPreviewAspectRatio)
    val snapAnimationEnabled = MutableStateFlow(initialSnapAnimationEnabled)

    // The flash button is offered only when flash exists and the front camera is not selected.
    val flashButtonEnabled = MutableStateFlow(flashAvailable && initialCameraModule != CameraFacing.FRONT)
    val cameraModule = MutableStateFlow(initialCameraModule)
    val minFocusDistanceLock = MutableStateFlow(initialMinFocusDistanceLock)
    val touchToFocusEnabled = MutableStateFlow(initialTouchToFocusEnabled)
    val pinchToZoomEnabled = MutableStateFlow(initialPinchToZoomEnabled)
    val orientationLockMode = MutableStateFlow(initialOrientationLockMode)
    val fpsLimit = MutableStateFlow(initialFpsLimit)
    val cameraPreviewMode = MutableStateFlow(initialCameraPreviewMode)
    val cameraHovered = MutableStateFlow(false)
    val screenState = MutableStateFlow(CameraScreenStates.IDLE)

    // Preview follows permission and screen state together, and starts as false.
    val previewEnabled: StateFlow<Boolean> = combine(permissionEnabled, screenState) { permission, state ->
        permission && state == CameraScreenStates.ACTIVE
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // toggleZoomState cycles through these steps and requires them to be non-empty.
    private var preferableZoomSteps: List<Double> = initialZoomSteps

    var userGuidanceShown: Boolean = false

    init {
        // Actions are collected for as long as this view model's scope lives.
        actions.onEach { processAction(it) }.launchIn(viewModelScope)
    }

    /**
     * Swaps camera facing: FRONT goes to BACK, the others to FRONT. The new facing then drives the
     * flash button, zoom resets to the clamped default, and the torch is turned off.
     */
    fun toggleCameraMode() {
        cameraModule.value = when (cameraModule.value) {
            CameraFacing.FRONT -> CameraFacing.BACK
            CameraFacing.BACK, CameraFacing.BACK_WIDEST -> CameraFacing.FRONT
        }
        flashButtonEnabled.value = cameraModule.value != CameraFacing.FRONT && flashAvailable
        zoomState.value = ZoomValue(
            defaultZoomFactor.coerceIn(initialZoomSteps.first(), initialZoomSteps.last()).toFloat(), true
        )
        torchEnabled.value = false
    }

    fun toggleFlashState() {
        torchEnabled.value = !torchEnabled.value
    }

    /**
     * Steps are clamped to the supported range, de-duplicated and sorted. The largest step not
     * above the current ratio is found, and zoom moves to the next step, wrapping to the first.
     */
    fun toggleZoomState() {
        val currentRatio = zoomState.value.ratio
        val steps = preferableZoomSteps
            .map { it.toFloat().coerceIn(supportedZoomRange.minZoomRatio, supportedZoomRange.maxZoomRatio).toDouble() }
            .toSet().toList().sorted()
        var currentIndex = 0
        steps.forEachIndexed { index, step -> if (currentRatio >= step) currentIndex = index }
        val targetIndex = if (currentIndex < steps.size - 1) currentIndex + 1 else 0
        zoomState.value = ZoomValue(steps[targetIndex].toFloat(), true)
    }

    /**
     * Default handling ignores every action; subclasses override processAction.
     */
    open suspend fun processAction(action: CameraAction) {}

    open suspend fun toggleSnap() {
        takePictureAction.emit(TakePictureEvent)
    }

    /**
     * Handling runs as a coroutine in this view model's scope, so callers don't block.
     */
    fun onAction(action: CameraAction) {
        viewModelScope.launch { actions.emit(action) }
    }

    open fun onPictureTaken(pictureUri: ImageRef, exifData: CaptureInfo) {}

    /**
     * Pinch ratios are stored unclamped and flagged false, which marks them as gesture-driven.
     */
    fun onPinchToZoom(ratio: Float) {
        zoomState.value = ZoomValue(ratio, false)
    }

    /**
     * The current range is intersected with the device range; each bound is forced into the
     * device range, then the current zoom is pulled back inside the new range.
     */
    fun setSupportedZoomRange(zoomRange: ZoomRange) {
        supportedZoomRange = zoomRange
        val current = this.zoomRange.value
        this.zoomRange.value = ZoomRange(
            maxOf(minOf(current.minZoomRatio, zoomRange.maxZoomRatio), zoomRange.minZoomRatio),
            minOf(maxOf(current.maxZoomRatio, zoomRange.minZoomRatio), zoomRange.maxZoomRatio)
        )
        if (zoomState.value.ratio < this.zoomRange.value.minZoomRatio) {
            zoomState.value = ZoomValue(this.zoomRange.value.minZoomRatio, true)
        }
        if (zoomState.value.ratio > this.zoomRange.value.maxZoomRatio) {
            zoomState.value = ZoomValue(this.zoomRange.value.maxZoomRatio, true)
        }
    }

    companion object {
        val DEFAULT_ZOOM_STEPS: List<Double> = listOf(1.0, 2.0, 5.0)
    }
}

/** A zoom ratio; programmatic is false only for pinch gestures. */
data class ZoomValue(@JvmField val ratio: Float, @JvmField val programmatic: Boolean)

/** How the camera trades capture speed against quality. */
enum class CaptureQuality { SPEED, BALANCED, QUALITY }

/** Whether the camera screen is in the foreground. */
enum class CameraScreenStates { IDLE, ACTIVE }

/** Emitted on takePictureAction when a picture is requested. */
object TakePictureEvent
