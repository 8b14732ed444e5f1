/*
 * Keeps the observable state of a camera screen in state holders seeded from the constructor
 * arguments, alongside two shared flows: one for incoming actions and one for picture requests.
 * The zoom ratio is written from several paths. Construction, camera switching and the step toggle
 * store clamped values with a true flag, pinch stores the raw ratio with a false flag, and
 * setSupportedZoomRange narrows the range and pulls the ratio inside it. onAction launches a
 * coroutine in the model's scope carrying the action, and processAction is an overridable hook
 * that does nothing in this base. Two derived holders, the UI zoom factor and preview enablement,
 * are built from the base holders during construction.
 */
package unnamed;

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class BaseCameraViewModel extends CloseableHolder {
    public static final int $stable;
    public static final Companion Companion;
    /**
     * Default ladder of 1.0, 2.0 and 5.0, exposed through the static accessor; the constructor
     * itself works from the caller's initialZoomSteps.
     */
    private static final List<Double> DEFAULT_ZOOM_STEPS;
    private final AspectRatio2 initialCameraPreviewAspectRatio;
    private final CameraPreviewMode initialCameraPreviewMode;
    private final CameraFacing initialCameraModule;
    private final CameraLiveScannerResolution initialLiveScannerResolution;
    private final OrientationLockMode initialOrientationLockMode;
    /**
     * Starting zoom ratio, clamped between the first and last initial steps both at construction
     * and each time the camera is switched.
     */
    private final double defaultZoomFactor;
    private final boolean imageCaptureEnabledForSession;
    private final boolean flashAvailable;
    private final boolean initialMinFocusDistanceLock;
    private final boolean initialPinchToZoomEnabled;
    private final boolean initialSnapAnimationEnabled;
    private final boolean initialTorchEnabled;
    private final boolean initialTouchToFocusEnabled;
    private final CaptureQuality captureQualityPrioritization;
    private final int initialFpsLimit;
    /**
     * Read as an ascending list: the first element is the lower bound and the last the upper
     * bound, both for clamping and for the initial zoom range, so the list needs at least one
     * element.
     */
    private final List<Double> initialZoomSteps;
    private final MutableFlow takePictureAction;
    private final MutableFlow actions;
    private final StateHolder2 permissionEnabled;
    /**
     * Holds a ZoomValue of ratio and flag; steps, camera switches and range changes write true,
     * while pinch-to-zoom writes false.
     */
    private final StateHolder2 zoomState;
    private final StateHolder2 zoomRange;
    private final DerivedStateHolder zoomFactorUi;
    private final StateHolder2 torchEnabled;
    private final StateHolder2 analyzerFrameSize;
    private final StateHolder2 cameraPreviewAspectRatio;
    private final StateHolder2 snapAnimationEnabled;
    private final StateHolder2 flashButtonEnabled;
    private final StateHolder2 cameraModule;
    private final StateHolder2 minFocusDistanceLock;
    private final StateHolder2 touchToFocusEnabled;
    private final StateHolder2 pinchToZoomEnabled;
    private final StateHolder2 orientationLockMode;
    private final StateHolder2 fpsLimit;
    private final StateHolder2 cameraPreviewMode;
    private final StateHolder2 cameraHovered;
    private final StateHolder2 screenState;
    private final DerivedStateHolder previewEnabled;
    /**
     * Raw range from the last setSupportedZoomRange call, starting as the initial zoom range;
     * toggleZoomState clamps its steps into this value, not into the narrowed zoomRange holder.
     */
    private ZoomRange supportedZoomRange;
    /**
     * Steps cycled by toggleZoomState, set once from initialZoomSteps in the constructor.
     */
    private List<Double> preferableZoomSteps;
    private boolean userGuidanceShown;

    static {
        Companion = new Companion();
        DEFAULT_ZOOM_STEPS = CollectionBuilders.listOf(new Double[]{1.0, 2.0, 5.0});
        $stable = 8;
    }

    public BaseCameraViewModel(CameraFacing initialCameraModule, List<Double> initialZoomSteps, double defaultZoomFactor, boolean initialTorchEnabled, boolean initialMinFocusDistanceLock, boolean initialTouchToFocusEnabled, boolean initialPinchToZoomEnabled, boolean initialSnapAnimationEnabled, OrientationLockMode initialOrientationLockMode, CameraPreviewMode initialCameraPreviewMode, AspectRatio2 initialCameraPreviewAspectRatio, boolean flashAvailable, int initialFpsLimit, CameraLiveScannerResolution initialLiveScannerResolution, int defaultsMask) {
        super();
        // Quality prioritization and session image capture are fixed here to BALANCED and false,
        // whatever the arguments are.
        CaptureQuality captureQualityPrioritization = CaptureQuality.BALANCED;
        boolean imageCaptureEnabledForSession = false;
        // bit 10 of the defaults mask: no preview aspect ratio was passed
        AspectRatio2 previewAspectRatio = (defaultsMask & 0x400) != 0 ? null : initialCameraPreviewAspectRatio;

        this.initialCameraModule = initialCameraModule;
        this.initialZoomSteps = initialZoomSteps;
        this.defaultZoomFactor = defaultZoomFactor;
        this.initialTorchEnabled = initialTorchEnabled;
        this.initialMinFocusDistanceLock = initialMinFocusDistanceLock;
        this.initialTouchToFocusEnabled = initialTouchToFocusEnabled;
        this.initialPinchToZoomEnabled = initialPinchToZoomEnabled;
        this.initialSnapAnimationEnabled = initialSnapAnimationEnabled;
        this.initialOrientationLockMode = initialOrientationLockMode;
        this.initialCameraPreviewMode = initialCameraPreviewMode;
        this.initialCameraPreviewAspectRatio = previewAspectRatio;
        this.flashAvailable = flashAvailable;
        this.initialFpsLimit = initialFpsLimit;
        this.initialLiveScannerResolution = initialLiveScannerResolution;
        this.captureQualityPrioritization = captureQualityPrioritization;
        this.imageCaptureEnabledForSession = imageCaptureEnabledForSession;

        this.takePictureAction = SharedFlows.create(0, 7, null);
        this.actions = SharedFlows.create(0, 7, null);
        this.permissionEnabled = StateFlows.create(false);
        // Clamps the default factor to the step bounds: with steps 1, 2, 5 a default of 0.5
        // becomes 1.0 and a default of 8.0 becomes 5.0.
        this.zoomState = StateFlows.create(
                new ZoomValue((float) RangeClamper.clamp(
                        defaultZoomFactor,
                        CollectionConverter.first(initialZoomSteps),
                        CollectionConverter.last(initialZoomSteps)
                ), true)
        );
        // The lower bound is at least 0.2 and the upper at most 100: steps 1, 2, 5 give 1.0 to
        // 5.0, while steps running from 0.1 to 200 give 0.2 to 100.
        this.zoomRange = StateFlows.create(
                new ZoomRange(
                        Float.max(0.2f, (float) CollectionConverter.first(initialZoomSteps)),
                        Float.min(100.0f, (float) CollectionConverter.last(initialZoomSteps))
                )
        );
        // Starts from the same range object the holder was created with, so the two agree until
        // setSupportedZoomRange runs.
        this.supportedZoomRange = (ZoomRange) ((MutableStateHolder) this.zoomRange).getValue();
        // Derives the UI zoom factor from zoomState within the model's scope, reporting 1.0 until
        // the first mapped value arrives.
        this.zoomFactorUi = PreferencesLoader.stateIn(
                new ZoomStateMapper(this.zoomState, 17),
                ScopeProvider.scopeOf(this),
                SharingModes.DEFAULT,
                1.0f
        );
        this.torchEnabled = StateFlows.create(initialTorchEnabled);
        this.analyzerFrameSize = StateFlows.create(initialLiveScannerResolution);
        this.cameraPreviewAspectRatio = StateFlows.create(this.initialCameraPreviewAspectRatio);
        this.snapAnimationEnabled = StateFlows.create(initialSnapAnimationEnabled);
        // The flash button starts enabled only when flash exists and the starting camera is not
        // FRONT.
        this.flashButtonEnabled = StateFlows.create(flashAvailable && initialCameraModule != CameraFacing.FRONT);
        this.cameraModule = StateFlows.create(initialCameraModule);
        this.minFocusDistanceLock = StateFlows.create(initialMinFocusDistanceLock);
        this.touchToFocusEnabled = StateFlows.create(initialTouchToFocusEnabled);
        this.pinchToZoomEnabled = StateFlows.create(initialPinchToZoomEnabled);
        this.orientationLockMode = StateFlows.create(initialOrientationLockMode);
        this.fpsLimit = StateFlows.create(initialFpsLimit);
        this.cameraPreviewMode = StateFlows.create(initialCameraPreviewMode);
        this.cameraHovered = StateFlows.create(false);
        this.screenState = StateFlows.create(ScreenStates.IDLE);
        // Combines permissionEnabled and screenState into previewEnabled, which reads false until
        // the combined flow produces a value.
        this.previewEnabled = PreferencesLoader.stateIn(
                new ActionHost(
                        this.permissionEnabled,
                        this.screenState,
                        new PreviewEffect(3, null),
                        17
                ),
                ScopeProvider.scopeOf(this),
                SharingModes.DEFAULT,
                false
        );
        this.preferableZoomSteps = initialZoomSteps;

        // The receiver starts out holding a job that is already completed, and is then shared by
        // the collector and the state machine that wrap the actions flow.
        StateHolder receiver = new StateHolder();
        JobHandle job = ScopeActiveChecker.create();
        job.complete();
        receiver.value = job;

        FlowBuilder sharedCollector = new FlowBuilder(
                this.actions,
                new StateHolderCollector(receiver, null),
                0
        );

        FlowWrapper flow = new FlowWrapper(
                new SuspendStateMachine(sharedCollector, receiver, null, 20),
                13
        );

        FlowCombiner combined = new FlowCombiner(
                flow,
                new SuspendTaskLambda(this, null, 9),
                1
        );

        // The combined pipeline runs in the model's own scope, so actions are collected from
        // construction on without a separate start call.
        PreferencesLoader.launchIn(combined, ScopeProvider.scopeOf(this));
    }

    public static final List access$getDEFAULT_ZOOM_STEPS$cp() {
        return DEFAULT_ZOOM_STEPS;
    }

    /**
     * Switches the camera facing, then sets the flash button for the new facing, resets zoom to
     * the clamped default with a true flag and turns the torch off, so a switch never carries
     * torch or zoom over.
     */
    public static final void _access$toggleCameraMode(BaseCameraViewModel viewModel) {
        MutableStateHolder cameraModule = (MutableStateHolder) viewModel.cameraModule;
        CameraFacing current = (CameraFacing) cameraModule.getValue();
        int[] mapping = CameraFacingWhenMappings.$SwitchMap$unnamed$CameraFacing;
        CameraFacing next;
        // Facings whose mapping is 1 or 3 switch to FRONT and mapping 2 switches to BACK; an
        // unmapped value stops at the no-branch error before anything is stored.
        switch (mapping[current.ordinal()]) {
            case 1:
                next = CameraFacing.FRONT;
                break;
            case 2:
                next = CameraFacing.BACK;
                break;
            case 3:
                next = CameraFacing.FRONT;
                break;
            default:
                WhenErrors.noWhenBranchMatched();
                return;
        }
        cameraModule.setValue(next);
        MutableStateHolder flashButtonEnabled = (MutableStateHolder) viewModel.flashButtonEnabled;
        // Re-reads the facing just stored: mapping 2 turns the flash button off, while 1 or 3
        // restore it to flashAvailable.
        switch (mapping[((CameraFacing) ((MutableStateHolder) viewModel.cameraModule).getValue()).ordinal()]) {
            case 1:
            case 3:
                flashButtonEnabled.updateState(null, Boolean.valueOf(viewModel.flashAvailable));
                break;
            case 2:
                flashButtonEnabled.updateState(null, Boolean.FALSE);
                break;
            default:
                WhenErrors.noWhenBranchMatched();
                return;
        }
        ((MutableStateHolder) viewModel.zoomState).updateState(null, new ZoomValue((float) RangeClamper.clamp(
                viewModel.defaultZoomFactor,
                CollectionConverter.first(viewModel.initialZoomSteps),
                CollectionConverter.last(viewModel.initialZoomSteps)
        ), true));
        ((MutableStateHolder) viewModel.torchEnabled).updateState(null, Boolean.FALSE);
    }

    /**
     * Flips the stored torch flag; toggleCameraMode resets it to false.
     */
    public static final void _access$toggleFlashState(BaseCameraViewModel viewModel) {
        MutableStateHolder torchEnabled = (MutableStateHolder) viewModel.torchEnabled;
        Boolean toggled = !(Boolean) torchEnabled.getValue();
        torchEnabled.updateState(null, toggled);
    }

    /**
     * Cycles zoom through the preferable steps after clamping them into supportedZoomRange,
     * removing duplicates and sorting them ascending. For example, steps 1, 2, 5 with range 0.5 to
     * 4 become 1, 2, 4. At ratio 2.0 the last step not above it is index 1, so the ratio moves to
     * 4; at 4 it wraps to 1. At 0.7 no step lies at or below it, so the index stays 0 and the
     * ratio moves to 2.
     */
    public static final void _access$toggleZoomState(BaseCameraViewModel viewModel) {
        double currentRatio = ((ZoomValue) ((MutableStateHolder) viewModel.zoomState).getValue()).ratio;
        List<Double> preferableZoomSteps = viewModel.preferableZoomSteps;
        ArrayList<Double> clampedSteps = new ArrayList<>(CollectionBuilders.collectionSizeOrDefault(preferableZoomSteps, 10));
        for (Double step : preferableZoomSteps) {
            clampedSteps.add(Double.valueOf(RangeClamper.clampFloat((float) step.doubleValue(),
                    viewModel.supportedZoomRange.getMinZoomRatio(),
                    viewModel.supportedZoomRange.getMaxZoomRatio())));
        }
        // Going through a set drops steps that clamp to the same value, so the cycle never repeats
        // a ratio; at least one step must remain because index 0 is read.
        List steps = CollectionConverter.sorted(CollectionConverter.toList(CollectionConverter.toSet(clampedSteps)));
        Iterator iterator = steps.iterator();
        int currentIndex = 0;
        int index = 0;
        while (iterator.hasNext()) {
            Object step = iterator.next();
            int nextIndex = index + 1;
            // The index only turns negative after int overflow, which this guard reports as an
            // error.
            if (index < 0) {
                CollectionBuilders.throwIndexOverflow();
                throw null;
            }
            // Since the steps are ascending, this leaves currentIndex at the last step not greater
            // than the current ratio.
            if (currentRatio >= ((Number) step).doubleValue()) {
                currentIndex = index;
            }
            index = nextIndex;
        }
        // advance to the next step, wrapping around to the first one
        int targetIndex = currentIndex < steps.size() - 1 ? currentIndex + 1 : 0;
        ((MutableStateHolder) viewModel.zoomState).updateState(null,
                new ZoomValue((float) ((Number) steps.get(targetIndex)).doubleValue(), true));
    }

    /**
     * The base hook accepts every action and returns Unit at once; subclasses override
     * processAction to react.
     */
    public static Object processAction$suspendImpl(BaseCameraViewModel viewModel, CameraAction action, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Emits a take-picture event; if the flow suspends the emitter, the suspended marker is
     * returned so the caller's coroutine resumes later instead of finishing now.
     */
    public static Object toggleSnap$suspendImpl(BaseCameraViewModel viewModel, Continuation<? super Unit> continuation) {
        Object result = viewModel.takePictureAction.emit(TakePictureEvent.INSTANCE, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final MutableFlow getActions() {
        return this.actions;
    }

    public final StateHolder2 getAnalyzerFrameSize() {
        return this.analyzerFrameSize;
    }

    public final StateHolder2 getCameraHovered() {
        return this.cameraHovered;
    }

    public final StateHolder2 getCameraModule() {
        return this.cameraModule;
    }

    public final StateHolder2 getCameraPreviewAspectRatio() {
        return this.cameraPreviewAspectRatio;
    }

    public final StateHolder2 getCameraPreviewMode() {
        return this.cameraPreviewMode;
    }

    public final CaptureQuality getCaptureQualityPrioritization() {
        return this.captureQualityPrioritization;
    }

    public final StateHolder2 getFlashButtonEnabled() {
        return this.flashButtonEnabled;
    }

    public final StateHolder2 getFpsLimit() {
        return this.fpsLimit;
    }

    public final boolean getImageCaptureEnabledForSession() {
        return this.imageCaptureEnabledForSession;
    }

    public final StateHolder2 getMinFocusDistanceLock() {
        return this.minFocusDistanceLock;
    }

    public final StateHolder2 getOrientationLockMode() {
        return this.orientationLockMode;
    }

    public final StateHolder2 getPermissionEnabled() {
        return this.permissionEnabled;
    }

    public final StateHolder2 getPinchToZoomEnabled() {
        return this.pinchToZoomEnabled;
    }

    public final DerivedStateHolder getPreviewEnabled() {
        return this.previewEnabled;
    }

    public final StateHolder2 getScreenState() {
        return this.screenState;
    }

    public final StateHolder2 getSnapAnimationEnabled() {
        return this.snapAnimationEnabled;
    }

    public final ZoomRange getSupportedZoomRange() {
        return this.supportedZoomRange;
    }

    public final MutableFlow getTakePictureAction() {
        return this.takePictureAction;
    }

    public final StateHolder2 getTorchEnabled() {
        return this.torchEnabled;
    }

    public final StateHolder2 getTouchToFocusEnabled() {
        return this.touchToFocusEnabled;
    }

    public final boolean getUserGuidanceShown() {
        return this.userGuidanceShown;
    }

    public final DerivedStateHolder getZoomFactorUi() {
        return this.zoomFactorUi;
    }

    public final StateHolder2 getZoomRange() {
        return this.zoomRange;
    }

    public final StateHolder2 getZoomState() {
        return this.zoomState;
    }

    /**
     * Launches a coroutine in the model's scope carrying the action and returns at once, so
     * callers do not wait for it.
     */
    public final void onAction(CameraAction action) {
        CoroutineLauncher.launch(ScopeProvider.scopeOf(this), null, null, new SuspendTaskLambda(this, action, null, 10), 3);
    }

    /**
     * Empty hook for subclasses, receiving the saved image and its capture info.
     */
    public void onPictureTaken(ImageRef pictureUri, CaptureInfo exifData) {
    }

    /**
     * Stores the pinch ratio as given with a false flag; unlike the other zoom writers, it does no
     * clamping here.
     */
    public final void onPinchToZoom(float ratio) {
        ((MutableStateHolder) this.zoomState).updateState(null, new ZoomValue(ratio, false));
    }

    public Object processAction(CameraAction cameraAction, Continuation<? super Unit> continuation) {
        return processAction$suspendImpl(this, cameraAction, continuation);
    }

    /**
     * Stores the raw range, then clamps each old zoomRange bound into the new min and max. For
     * example, old 1 to 5 with new 0.5 to 3 gives 1 to 3, and old 1 to 5 with new 6 to 10 gives 6
     * to 6.
     */
    public final void setSupportedZoomRange(ZoomRange zoomRange) {
        this.supportedZoomRange = zoomRange;
        ((MutableStateHolder) this.zoomRange).updateState(null,
                new ZoomRange(
                        Float.max(
                                Float.min(
                                        ((ZoomRange) ((MutableStateHolder) this.zoomRange).getValue()).getMinZoomRatio(),
                                        zoomRange.getMaxZoomRatio()
                                ),
                                zoomRange.getMinZoomRatio()
                        ),
                        Float.min(
                                Float.max(
                                        ((ZoomRange) ((MutableStateHolder) this.zoomRange).getValue()).getMaxZoomRatio(),
                                        zoomRange.getMinZoomRatio()
                                ),
                                zoomRange.getMaxZoomRatio()
                        )
                )
        );
        // After the range change, a ratio outside the new bounds is moved to the nearer bound with
        // a true flag; a ratio inside them is left as it is.
        if (((ZoomValue) ((MutableStateHolder) this.zoomState).getValue()).ratio < ((ZoomRange) ((MutableStateHolder) this.zoomRange).getValue()).getMinZoomRatio()) {
            ((MutableStateHolder) this.zoomState).updateState(null, new ZoomValue(((ZoomRange) ((MutableStateHolder) this.zoomRange).getValue()).getMinZoomRatio(), true));
        }
        if (((ZoomValue) ((MutableStateHolder) this.zoomState).getValue()).ratio > ((ZoomRange) ((MutableStateHolder) this.zoomRange).getValue()).getMaxZoomRatio()) {
            ((MutableStateHolder) this.zoomState).updateState(null, new ZoomValue(((ZoomRange) ((MutableStateHolder) this.zoomRange).getValue()).getMaxZoomRatio(), true));
        }
    }

    public final void setUserGuidanceShown(boolean shown) {
        this.userGuidanceShown = shown;
    }

    public Object toggleSnap(Continuation<? super Unit> continuation) {
        return toggleSnap$suspendImpl(this, continuation);
    }
}
