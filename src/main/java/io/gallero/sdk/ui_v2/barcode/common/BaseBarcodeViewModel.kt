/*
 * Keeps the scanner screen's list of scanned barcodes and fills in display data for each one.
 * Entries are keyed by an id made from the barcode's text and format. getFormattedData shows an
 * entry at once and schedules addBarcodeItem, which stores the entry and queues a MapBarcode
 * action. The init block collects barcodeActions in order and passes each one to
 * processBarcodeAction. mapDataForBarcodeItem runs the optional mapper with a timeout and marks
 * the entry as loaded or failed. Closing goes through closeAction, and beeps go through the shared
 * beeper.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dratezo.csmanager.R
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.textWithExtension
import io.gallero.sdk.ui_v2.barcode.common.mappers.getName
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.ExpectedBarcode
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import java.util.Collections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.BaseCameraViewModel
import unnamed.ScanEvent
import unnamed.SoundType
import unnamed.monotonicMillis

/**
 * Base view model shared by the barcode scanner screens.
 */
abstract class BaseBarcodeViewModel(
    cameraConfiguration: CameraConfiguration,
    val nativeConfiguration: BarcodeNativeConfiguration,
    /** Dispatcher used for the background work of this view model. */
    internal val dispatcher: CoroutineDispatcher,
    flashAvailable: Boolean,
    @JvmField val beeper: SoundController,
) : BaseCameraViewModel(
    initialCameraModule = cameraConfiguration.cameraModule,
    initialZoomSteps = cameraConfiguration.zoomSteps,
    defaultZoomFactor = cameraConfiguration.defaultZoomFactor,
    initialTorchEnabled = cameraConfiguration.flashEnabled,
    initialMinFocusDistanceLock = cameraConfiguration.minFocusDistanceLock,
    initialTouchToFocusEnabled = cameraConfiguration.touchToFocusEnabled,
    initialPinchToZoomEnabled = cameraConfiguration.pinchToZoomEnabled,
    initialSnapAnimationEnabled = false,
    initialOrientationLockMode = cameraConfiguration.orientationLockMode,
    initialCameraPreviewMode = cameraConfiguration.cameraPreviewMode,
    initialCameraPreviewAspectRatio = cameraConfiguration.cameraPreviewAspectRatio,
    flashAvailable = flashAvailable,
    initialFpsLimit = cameraConfiguration.fpsLimit,
    initialLiveScannerResolution = cameraConfiguration.cameraLiveScannerResolution
), ScanEvent {
    abstract fun onArBarcodeItemClick(barcodeItem: BarcodeItem)
    open suspend fun onDeleteBarcode(uuid: String) {}
    /**
     * Reruns mapping for each entry flagged isError that still holds its barcodeItem.
     * mapDataForBarcodeItem only launches a job and returns, so this does not wait for any result,
     * and an id whose mapping job is still registered is skipped.
     */
    open suspend fun onRetryErrorClicked() {
        val barcodesWithError = scannedBarcodes.value
            .filterValues { it.isError }

        barcodesWithError.forEach {
            val barcodeItem = it.value.barcodeItem
            if (barcodeItem != null) {
                mapDataForBarcodeItem(barcodeItem)
            }
        }
    }

    abstract val barcodeInfoMapping: BarcodeInfoMapping?
    abstract val configuration: BarcodeScannerScreenConfiguration
    abstract val barcodeItemMapper: BarcodeItemMapper?
    abstract var frameHandler: BarcodeScannerFrameHandler?

    val _resultFlow = MutableSharedFlow<BarcodeScannerUiResult>()

    /**
     * Public read-only view of the results.
     */
    val resultFlow: SharedFlow<BarcodeScannerUiResult> = _resultFlow

    /**
     * The failure that closes the screen goes out here from forceClose, the auto-cancel timer and
     * closeWithFailure. The flow keeps no replay, so an emission made while nothing collects is
     * lost.
     */
    val _closeAction = MutableSharedFlow<Result.Failure>()
    val closeAction: SharedFlow<Result.Failure> = _closeAction

    /** Queue of barcode actions, handled one after another. */
    internal val barcodeActions = MutableSharedFlow<BarcodeAction>(
        extraBufferCapacity = 100
    )
    /**
     * Gates frame handling. It stays false until setInitialScanDelay opens it.
     */
    val frameHandlerEnabled = MutableStateFlow(value = false)

    /**
     * Keyed by getUniqueBarcodeUUID. Changes replace the whole map through update, so collectors
     * always see a new map value.
     */
    var scannedBarcodes = MutableStateFlow<Map<String, BarcodeFormattedData>>(emptyMap())
    /**
     * Holds the ids whose mapping job is running. The job's finally removes its own id, which lets
     * a later retry start again.
     */
    var barcodeMappingJobs = MutableStateFlow<Map<String, Job>>(emptyMap())
    /**
     * Written from jobs on the background dispatcher, so access is synchronized. LinkedHashMap
     * keeps the entries in insertion order.
     */
    internal val barcodeMappedData: MutableMap<String, BarcodeMappedData> =
        Collections.synchronizedMap(LinkedHashMap())
    val enableContinuousScanning = nativeConfiguration.enableContinuousScanning

    /**
     * The beeper is set up before any action can run. Actions are then collected one at a time in
     * viewModelScope for the life of the view model.
     */
    init {
        beeper.setUp()
        barcodeActions.onEach { action -> processBarcodeAction(action) }.launchIn(viewModelScope)
    }

    /**
     * New entries start in the loading state only when a mapper is configured. Without one, the
     * default title and subtitle are final.
     */
    private val isLoadingDefault get() = barcodeItemMapper != null

    /**
     * convenience method to reset scanned items
     */
    open fun resetScannedBarcodes() {
        // This only empties the list. Running mapping jobs and stored mapped data stay until
        // resetMapping is called.
        scannedBarcodes.value = emptyMap()
    }

    /**
     * Job of the beep sound that is currently played.
     */
    var beepJob: Job? = null

    /**
     * emit suspends, so the close signal is sent from a coroutine.
     */
    override fun forceClose() {
        viewModelScope.launch { _closeAction.emit(Result.OperationCanceledError("Force close invoked")) }
    }

    override fun submitCurrentResult() {
        // no op
    }

    /**
     * Convenience method to set initial count for the first barcode.
     */
    open fun getInitialCount(): Int = 1

    /**
     * The gate is closed first, so calling this again disables frames until the delay has passed.
     * For example, initialScanDelay 500 ignores frames for 500 ms, while 0 or less opens the gate
     * at once.
     */
    fun setInitialScanDelay() {
        frameHandlerEnabled.value = false

        if(configuration.timeouts.initialScanDelay > 0) {
            viewModelScope.launch(dispatcher) {
                delay(configuration.timeouts.initialScanDelay.toLong())
                frameHandlerEnabled.value = true
            }
        }else{
            frameHandlerEnabled.value = true
        }
    }

    fun setUpAutoCancelTimeout() {
        // A one-shot timer that only runs for a positive value. Nothing here cancels it; it ends
        // with viewModelScope.
        if(configuration.timeouts.autoCancelTimeout > 0) {
            viewModelScope.launch(dispatcher) {
                delay(configuration.timeouts.autoCancelTimeout.toLong())
                _closeAction.emit(Result.OperationCanceledError("Auto cancel timeout"))
            }
        }
    }

    /**
     * Closes the screen with a failure of the scanner's start. The view model is built before the
     * screen collects closeAction, which keeps nothing for later collectors, so this waits for it.
     */
    internal fun closeWithFailure(failure: Result.Failure) {
        viewModelScope.launch {
            // Suspends until at least one collector has subscribed, so the failure is not dropped.
            _closeAction.subscriptionCount.first { it > 0 }
            _closeAction.emit(failure)
        }
    }

    /**
     * Beeper convenience methods.
     */
    fun setupBeeper(beepConfig: Sound, vibrationEnabled: Boolean) {
        // Picks the sound resource for each of the two sound types. Enabling beep and vibration is
        // set separately below.
        when (beepConfig.soundType) {
            SoundType.CLASSIC_BEEP -> beeper.setBleepResId(R.raw.bleep)
            SoundType.MODERN_BEEP -> beeper.setBleepResId(R.raw.bleep_modern)
        }
        beeper.setBleepEnabled(beepConfig.successBeepEnabled)
        beeper.setVibrationEnabled(vibrationEnabled)
    }

    open fun shouldHighlight(barcodeItem: BarcodeItem): Boolean {
        return false
    }

    open suspend fun onRegisterExpectedBarcode(expectedBarcode: ExpectedBarcode) {}

    /**
     * Plays the beep sound unless one is already playing.
     */
    suspend fun playBleepSound() {
        // A beep requested while another is still playing is dropped, not queued.
        if (beepJob?.isActive == true) return
        beepJob = viewModelScope.launch(dispatcher) {
            beeper.playBleepSound()
        }
    }

    open fun goBack(): Boolean {
        return true
    }

    open suspend fun onBarcodeDataLoaded(uuid: String) {}
    open suspend fun onBarcodeDataError(uuid: String) {}

    open suspend fun onBarcodeCounterSetupUp(uuid: String, newValue: Int) {

    }

    open suspend fun onBarcodeCounterUp(uuid: String) {}

    /**
     * For example, a textWithExtension of "123" with format QR_CODE gives "123_QR_CODE". The same
     * text in two formats therefore makes two separate entries.
     */
    open fun getUniqueBarcodeUUID(item: BarcodeItem): String {
        return item.textWithExtension + "_" + item.format.name
    }

    internal fun getNewBarcodeData(
        barcodeItem: BarcodeItem,
    ): BarcodeFormattedData {
        // If the source image fails to decode, the failure is logged and the entry is still built,
        // just without a bitmap.
        val bitmap = barcodeItem.sourceImage?.toBitmap()?.let { result ->
            when (result) {
                is Result.Success -> {
                    result.data
                }

                is Result.Failure -> {
                    viewModelScope.launch {
                        Log.e(TAG, "Could not decode the barcode source image: $result")
                    }
                    null
                }
            }
        }
        val id = getUniqueBarcodeUUID(barcodeItem)
        // The count comes from getInitialCount. isLoading follows isLoadingDefault, so it is true
        // only when a mapper exists.
        return BarcodeFormattedData(
            uuid = id,
            title = barcodeItem.textWithExtension,
            subtitle = barcodeItem.format.getName(),
            barcodeImage = "BARCODE_IMAGE",
            barcodeImageBitmap = bitmap,
            count = getInitialCount(),
            isLoading = isLoadingDefault,
            barcodeItem = barcodeItem,
        )
    }

    /**
     * Returns the stored entry if there is one. Otherwise it returns a freshly built entry for
     * immediate display and schedules addBarcodeItem in the background. A caller may therefore
     * hold data that is not yet in scannedBarcodes and has no timestamp.
     */
    internal open fun getFormattedData(barcodeItem: BarcodeItem): BarcodeFormattedData {
        val id = getUniqueBarcodeUUID(barcodeItem)
        val data =
            scannedBarcodes.value[id] ?: getNewBarcodeData(barcodeItem).also {
                viewModelScope.launch(dispatcher) {
                    addBarcodeItem(
                        BarcodeAction.AddBarcode(
                            barcodeItem = barcodeItem,
                            count = getInitialCount(),
                            withTimeStamp = true
                        )
                    )
                }
            }
        return data


    }

    internal open suspend fun addBarcodeItem(action: BarcodeAction.AddBarcode) {
        val barcodeItem = action.barcodeItem
        val id = getUniqueBarcodeUUID(barcodeItem)
        // prevent adding the barcodes multiple times, when the continuous scanning is enabled
        if (scannedBarcodes.value[id] == null) {
            // The timestamp is taken from monotonicMillis only when the action asks for it.
            val timeStamp = if (action.withTimeStamp) monotonicMillis() else null
            val data = getNewBarcodeData(barcodeItem).copy(
                count = action.count,
                timestamp = timeStamp
            )
            var added = false
            // The id is checked again inside update, because another coroutine may have added it
            // after the first check. update can rerun the lambda, so added reflects the last
            // attempt. Only an actual insert queues a MapBarcode action, which keeps duplicates
            // from mapping twice.
            scannedBarcodes.update { current ->
                added = current[id] == null
                if (added) current + (id to data) else current
            }
            // start mapping with callback result
            if (added) barcodeActions.emit(BarcodeAction.MapBarcode(barcodeItem))

        }

    }

    /**
     * Launches the mapping job and returns without waiting for its result.
     */
    suspend fun mapDataForBarcodeItem(barcodeItem: BarcodeItem) {
        val id = getUniqueBarcodeUUID(barcodeItem)
        barcodeItemMapper?.let { itemMapper ->
            // start Mapping (only if not started already)
            if (!barcodeMappingJobs.value.containsKey(id)) {
                // Nothing happens if the id has no entry yet.
                scannedBarcodes.value[id]?.let { data ->
                    val f = viewModelScope.launch(dispatcher) {
                        try {
                            // Waits at most mappingTimeout, 5000 ms. runCatching turns a mapper
                            // failure into null, so a timeout and a failure both take the error
                            // branch below.
                            val mappedData = withTimeoutOrNull(mappingTimeout) {
                                runCatching {
                                    loadData(
                                        itemMapper,
                                        BarcodeScannerUiItem(barcode = barcodeItem, count = 1)
                                    )
                                }.getOrNull()
                            }
                            // If resetMapping cancelled this job during the wait, it stops here
                            // before writing any data.
                            ensureActive()
                            if (mappedData != null) {
                                barcodeMappedData[id] = mappedData
                                // The mapped title, subtitle and image go onto the current entry,
                                // so counts changed meanwhile are kept.
                                scannedBarcodes.update { map ->
                                    val current = map[id] ?: return@update map
                                    map + (id to current.copy(
                                        title = mappedData.title,
                                        subtitle = mappedData.subtitle,
                                        barcodeImage = mappedData.barcodeImage,
                                        isLoading = false,
                                        isError = false,
                                    ))
                                }
                                onBarcodeDataLoaded(id)
                            } else {
                                // The entry keeps its default data but leaves the loading state
                                // marked as failed, which makes it a target for
                                // onRetryErrorClicked.
                                scannedBarcodes.update { map ->
                                    val current = map[id] ?: return@update map
                                    map + (id to current.copy(isLoading = false, isError = true))
                                }
                                onBarcodeDataError(id)
                            }
                        } finally {
                            // This runs on success, failure and cancellation alike, so the id
                            // never stays blocked once the job ends.
                            barcodeMappingJobs.update { it - id }
                        }
                    }
                    // Recording the job lets resetMapping cancel it and lets a repeat call detect
                    // it.
                    barcodeMappingJobs.update { it + (id to f) }
                }
            }
        } ?: run {
            // no mapper configured, the default data is used as is
            viewModelScope.launch {
                onBarcodeDataLoaded(id)
            }
        }
    }

    /**
     * Cancels every running mapping job and forgets the mapped data. Entries in scannedBarcodes
     * are left as they are.
     */
    fun resetMapping() {
        barcodeMappingJobs.value.forEach { it.value.cancel() }
        barcodeMappingJobs.value = emptyMap()
        barcodeMappedData.clear()
    }

    override fun onCleared() {
        // Releases the beeper set up in init.
        beeper.release()
    }

    companion object {
        /**
         * Milliseconds allowed for one mapper call.
         */
        internal const val mappingTimeout = 5000L
        internal const val TAG = "BarcodeViewModel"
    }
}
