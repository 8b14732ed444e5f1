/*
 * Drives a single-barcode scan screen as a state machine held in `steps`. Camera frames reach
 * `resultHandler`, and `processBarcodeResult` picks the focused barcode at most once per 500 ms,
 * moving to LoadingData. The base class's data callbacks `onBarcodeDataLoaded` and
 * `onBarcodeDataError` then move the step to PresentingResult or MappingFailure. User clicks go
 * through `processAction`, which changes step only from the expected current step. `uiSteps`
 * replaces the step with PermissionDenied while permission is missing.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.lifecycle.viewModelScope
import io.gallero.common.Result
import io.gallero.common.ReturnBlockScope
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.CameraAction
import unnamed.ScanCallback
import unnamed.monotonicMillis

class SingleScanningUseCaseViewModel(
    override val configuration: BarcodeScannerScreenConfiguration,
    nativeConfiguration: BarcodeNativeConfiguration,
    scannerWrapper: Result<BarcodeScanner>,
    dispatcher: CoroutineDispatcher,
    flashAvailable: Boolean,
    beeper: SoundController,
) : BaseBarcodeViewModel(configuration.cameraConfiguration, nativeConfiguration, dispatcher, flashAvailable, beeper) {
    companion object {
        /**
         * After a barcode is picked, later frames within this window are skipped: picked at
         * t=1000, a frame at t=1300 returns early (1500 > 1300), while one at t=1600 is processed.
         */
        private const val TIMEOUT_AFTER_LAST_FRAME_PROCESSED_MS = 500
        private const val DEFAULT_SCANNING_INTERVAL_MS = 10L
    }

    override var frameHandler: BarcodeScannerFrameHandler? = null

    /**
     * While false, successful frame results reach `resultHandler` but are not processed.
     */
    var scanProcessingEnabled: Boolean = false

    private var lastScanningTime: Long = 0

    /**
     * The cast throws ClassCastException if the configured use case is not SingleScanningMode.
     */
    internal val useCase = configuration.useCase as SingleScanningMode

    internal val steps = MutableStateFlow<SingleScanningStep>(SingleScanningStep.Scanning)

    // Shows the permission screen until the camera permission is granted
    internal val uiSteps: StateFlow<SingleScanningStep> = combine(permissionEnabled, steps) { permissionEnabled, step ->
        if (permissionEnabled) step else SingleScanningStep.PermissionDenied
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SingleScanningStep.PermissionDenied)

    private val arOverlayEnabled = useCase.arOverlay.visible
    private val arOverlayAutoSelectionEnabled: Boolean = useCase.arOverlay.automaticSelectionEnabled

    override val barcodeInfoMapping = useCase.barcodeInfoMapping
    override val barcodeItemMapper = barcodeInfoMapping.barcodeItemMapper
    /**
     * Derived from `uiSteps`, so the dialog stays hidden under PermissionDenied even if `steps`
     * holds one of these three steps.
     */
    val showConfirmationDialog: StateFlow<Boolean> = uiSteps.map {
        it is SingleScanningStep.MappingFailure ||
            it is SingleScanningStep.LoadingData ||
            it is SingleScanningStep.PresentingResult
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun onDiscardResultClick() {
        viewModelScope.launch(dispatcher) {
            processAction(BarcodeRestart)
        }
    }

    override fun onArBarcodeItemClick(barcodeItem: BarcodeItem) {
        viewModelScope.launch {
            processAction(BarcodeArClicked(barcodeItem))
        }
    }

    /**
     * Only the barcode currently presented is highlighted, matched by its unique UUID rather than
     * by object identity.
     */
    override fun shouldHighlight(barcodeItem: BarcodeItem): Boolean = when (val step = steps.value) {
        is SingleScanningStep.PresentingResult -> getUniqueBarcodeUUID(step.item) == getUniqueBarcodeUUID(barcodeItem)
        else -> false
    }

    /**
     * Returns false after sending an open dialog back to Scanning, and true after emitting a
     * user-cancel close action.
     */
    override fun goBack(): Boolean = if (showConfirmationDialog.value) {
        viewModelScope.launch(dispatcher) {
            steps.emit(SingleScanningStep.Scanning)
        }
        false
    } else {
        viewModelScope.launch { _closeAction.emit(Result.OperationCanceledError("Canceled by user")) }
        true
    }

    override suspend fun onBarcodeDataLoaded(uuid: String) {
        (steps.value as? SingleScanningStep.LoadingData)?.let {
            // Ignores a callback for a barcode other than the one being loaded, such as a late
            // reply for an earlier selection.
            if (getUniqueBarcodeUUID(it.item) != uuid) return

            // The entry for this uuid must already be in `scannedBarcodes`, or `!!` throws.
            steps.emit(SingleScanningStep.PresentingResult(it.item, scannedBarcodes.value[uuid]!!))
        }
    }

    override suspend fun onBarcodeDataError(uuid: String) {
        (steps.value as? SingleScanningStep.LoadingData)?.let {
            if (getUniqueBarcodeUUID(it.item) != uuid) return

            steps.emit(SingleScanningStep.MappingFailure(it.item))
        }
    }

    /**
     * A Throwable thrown while processing a success turns the result into UnknownError. That
     * result then falls into the failure branch, which disables the frame handler and emits it as
     * a close action. OperationCanceledError never closes the screen, and the handler always
     * returns false.
     */
    private val resultHandler = BarcodeScannerFrameHandler.ResultHandler { result, frame ->
        var handledResult = result
        if (handledResult is Result.Success) {
            try {
                with(ReturnBlockScope()) {
                    val data = handledResult.data
                    if (scanProcessingEnabled) {
                        processBarcodeResult(data, frame)
                    }
                }
            } catch (failure: Result.Failure) {
                // a failure raised inside the block is ignored
            } catch (e: Throwable) {
                // For example, an exception with a null message becomes UnknownError("Unknown
                // error").
                handledResult = Result.UnknownError(e.message ?: "Unknown error")
            }
        }
        if (handledResult is Result.Failure && handledResult !is Result.OperationCanceledError) {
            try {
                with(ReturnBlockScope()) {
                    val failure = handledResult
                    frameHandler?.setEnabled(false)

                    viewModelScope.launch { _closeAction.emit(failure) }
                }
            } catch (failure: Result.Failure) {
                // a failure raised inside the block is ignored
            } catch (e: Throwable) {
                Result.UnknownError(e.message ?: "Unknown error")
            }
        }

        false
    }

    /**
     * `resultHandler`, `steps` and `useCase` are declared above this block, so they are already
     * initialized when `initViewModel` uses them.
     */
    init {
        // A failed scanner closes the screen at once, and no frame handler or step collection is
        // set up.
        if (scannerWrapper is Result.Failure) {
            closeWithFailure(scannerWrapper)
        } else {
            initViewModel(scannerWrapper.getOrThrow())
        }
    }

    /**
     * Submitting closes the screen via `forceClose` without going through the BarcodeSubmit step
     * change.
     */
    override fun submitCurrentResult() {
        forceClose()
    }

    private fun processBarcodeResult(result: BarcodeScannerResult, frame: ScanCallback) {
        if (result.barcodes.isEmpty()) return
        // Automatic selection happens only when the AR overlay is hidden or its auto-selection is
        // on. Otherwise the user picks a barcode by tapping, which arrives as BarcodeArClicked.
        if (!arOverlayEnabled || arOverlayAutoSelectionEnabled) {

            // The first frame with barcodes records a start time and is processed immediately
            // instead of waiting out the window.
            if (lastScanningTime == 0L) {
                lastScanningTime = monotonicMillis()
            } else if (lastScanningTime + TIMEOUT_AFTER_LAST_FRAME_PROCESSED_MS > monotonicMillis()) {
                return
            }

            // If no barcode is focused, the step stays unchanged, but the timestamp below still
            // restarts the window.
            result.barcodes.getFocusedBarcode(frame)
                ?.let { steps.value = SingleScanningStep.LoadingData(it) }

            lastScanningTime = monotonicMillis()
        }
    }

    override suspend fun processAction(action: CameraAction) {
        // Each action applies only from one specific step and is ignored otherwise. For example,
        // BarcodeSubmit does nothing unless a result is being presented.
        when (action) {
            is BarcodeArClicked -> {
                (steps.value as? SingleScanningStep.Scanning)
                    ?.let {
                        val uuid = getUniqueBarcodeUUID(action.barcodeItem)
                        // A tapped barcode must already be in `scannedBarcodes`. Otherwise the tap
                        // is ignored.
                        val info = scannedBarcodes.value[uuid]

                        info?.barcodeItem?.let {
                            steps.value = SingleScanningStep.LoadingData(it)
                        }
                    }
            }
            is BarcodeSubmit -> {
                (steps.value as? SingleScanningStep.PresentingResult)
                    ?.let { steps.value = SingleScanningStep.Success(it.item) }
            }
            is BarcodeRestart -> {
                if (steps.value is SingleScanningStep.PresentingResult) {
                    steps.value = SingleScanningStep.Scanning
                }
            }
            is BarcodeRetryMapping -> {
                // The step is read before `onRetryErrorClicked` runs, so the move back to
                // LoadingData depends on the step at the time the action arrived.
                val step = steps.value
                // Called whatever the current step is. Only the step change below is guarded by
                // MappingFailure.
                onRetryErrorClicked()

                (step as? SingleScanningStep.MappingFailure)
                    ?.let { steps.value = SingleScanningStep.LoadingData(it.item) }
            }
            is BarcodeCancelError -> {
                if (steps.value is SingleScanningStep.MappingFailure) {
                    steps.value = SingleScanningStep.Scanning
                }
            }
            else -> {}
        }
    }

    fun onSubmitResultClick() {
        viewModelScope.launch(dispatcher) {
            processAction(BarcodeSubmit)
        }
    }

    fun onRetryErrorDialogClicked() {
        viewModelScope.launch(dispatcher) {
            processAction(BarcodeRetryMapping)
        }
    }

    fun onCancelErrorDialogClick() {
        viewModelScope.launch(dispatcher) {
            processAction(BarcodeCancelError)
        }
    }

    private fun initViewModel(scanner: BarcodeScanner) {
        // Sound and vibration are set up here, only when a scanner was obtained.
        setupBeeper(configuration.sound, configuration.vibration.enabled)
        setUpAutoCancelTimeout()

        // The handler stays null if the scanner failed to load, which is why other code reaches it
        // with `?.`.
        this.frameHandler = BarcodeScannerFrameHandler(scanner).also {
            it.scanningInterval = DEFAULT_SCANNING_INTERVAL_MS
            it.addResultHandler(resultHandler)
        }

        // The shared scanner configuration object is changed in place before it is applied. If
        // applying it returns an error, the screen closes with that error.
        scanner.setConfiguration(configuration.scannerConfiguration.apply {
            if (useCase.arOverlay.visible) {
                this.optimizedForOverlays = true
            }
        }).errorOrNull()?.let { closeWithFailure(it) }

        // Every step change, including the initial Scanning, is passed to `processStep`. The
        // `frameHandlerEnabled` flow is mirrored onto the frame handler.
        steps.onEach { step -> processStep(step) }.launchIn(viewModelScope)
        frameHandlerEnabled.onEach { enabled ->
            frameHandler?.setEnabled(enabled)
        }.launchIn(viewModelScope)
        setInitialScanDelay()
    }
}
