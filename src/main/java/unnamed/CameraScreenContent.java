/*
 * CameraScreen builds a view model from its factory once, ties it to the lifecycle through
 * CameraLifecycleEffect and, only while the view model's screen state is ACTIVE, reads its camera
 * settings from observable state. It then passes those settings, together with remembered
 * callbacks, to CameraOverlayState.cameraOverlay. Each callback object lives in the composer's
 * remembered slots and is rebuilt only when its inputs (the view model instance, the context or a
 * changed parameter) differ. Both functions wrap their work in a restart group and, when a
 * recompose scope comes back, install a restarter object that calls them again with the same
 * arguments.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import io.gallero.sdk.camera.ZoomRange;
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Core content composable for the camera preview screen.
 */
public abstract class CameraScreenContent {

    /**
     * Each parameter owns a 3-bit slot in changed and in the derived dirty words; the slot for
     * parameter k starts at bit 3k+1, and bit 0 is kept apart from the slots.
     */
    public static final void CameraScreen(
            ComposeModifier modifier,
            Function0 viewModelFactory,
            long screenState,
            ActionTarget onUiAction,
            ComposableLambdaImpl bottomContent,
            Function1 topContent,
            Function1 onCaptureEnd,
            Function0 onFocusRequest,
            Function0 onZoomRequest,
            Composer composer,
            int changed
    ) {
        ComposableContext composerImpl = (ComposableContext) composer;
        composerImpl.beginRestartGroup(-886678246);
        int dirty;
        // A slot the caller left at 0 is filled from the composer's own comparison: 4 means
        // changed and 2 means unchanged. For example, modifier's slot is mask 6, and screenState's
        // slot is mask 0x180, where 256 means changed and 128 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(viewModelFactory) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(screenState) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(onUiAction) ? 2048 : 1024;
        }
        // bottomContent's slot (0x6000) is filled the same way, while 0x30000 is written in
        // unconditionally without consulting the composer.
        int dirty1 = ((changed & 0x6000) == 0
                ? dirty | (composerImpl.changedInstance(bottomContent) ? 16384 : 8192)
                : dirty) | 0x30000;
        // topContent uses slot mask 0x180000, and the constant 0x36c00000 fills the three
        // remaining higher slots with fixed values.
        int dirty2 = ((0x180000 & changed) == 0
                ? dirty1 | (composerImpl.changedInstance(topContent) ? 1048576 : 524288)
                : dirty1) | 0x36c00000;
        Function1 captureEndHandler;
        Function0 focusRequestHandler;
        Function0 zoomRequestHandler;
        // Skipping requires the unchanged bit (2 shifted by 3 per slot, summing to 306783378) in
        // all ten slots, bit 0 clear, and a composer that reports it may skip; a single changed
        // slot forces the else branch.
        if ((0x12492493 & dirty2) == 306783378 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // When skipped, the caller's handlers are kept so that the restarter built at the end
            // receives them.
            captureEndHandler = onCaptureEnd;
            focusRequestHandler = onFocusRequest;
            zoomRequestHandler = onZoomRequest;
        } else {
            // In this branch the three handler parameters are not read; each is replaced by an
            // object created on the first composition and then reused from the remembered slot.
            composerImpl.beginReplaceGroup(1849434622);
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmptyMarker.EMPTY;
            if (remembered == empty) {
                remembered = new DefaultCallback(12);
                composerImpl.updateRememberedValue(remembered);
            }
            captureEndHandler = (Function1) remembered;
            Object remembered1 = SharedHelpers.rememberNext(composerImpl, false, 1849434622);
            if (remembered1 == empty) {
                remembered1 = new NoOpAction(15);
                composerImpl.updateRememberedValue(remembered1);
            }
            focusRequestHandler = (Function0) remembered1;
            Object remembered2 = SharedHelpers.rememberNext(composerImpl, false, 1849434622);
            if (remembered2 == empty) {
                remembered2 = new NoOpAction(16);
                composerImpl.updateRememberedValue(remembered2);
            }
            zoomRequestHandler = (Function0) remembered2;
            Object remembered3 = SharedHelpers.rememberNext(composerImpl, false, 1849434622);
            if (remembered3 == empty) {
                // This holder is remembered once and shared by the take-picture effect and the
                // shutter callback, so both work on the same instance.
                remembered3 = androidx.compose.runtime.d.h(null);
                composerImpl.updateRememberedValue(remembered3);
            }
            ComposableTypeHolder takePictureFn = (ComposableTypeHolder) remembered3;
            Object remembered4 = SharedHelpers.rememberNext(composerImpl, false, 1849434622);
            if (remembered4 == empty) {
                // The factory runs only when nothing is remembered yet, so later recompositions
                // reuse the first view model even if a different factory instance is passed.
                remembered4 = (BaseCameraViewModel) viewModelFactory.invoke();
                composerImpl.updateRememberedValue(remembered4);
            }
            BaseCameraViewModel viewModel = (BaseCameraViewModel) remembered4;
            composerImpl.endGroup(false);
            // The lifecycle effect is set up on every non-skipped pass, before and regardless of
            // the screen-state check.
            CameraLifecycleEffect(viewModel, composerImpl, 0);
            // Unless the screen state equals CameraScreenStates.ACTIVE, nothing beyond the
            // lifecycle effect is composed in this call.
            if (Intrinsics.areEqual(androidx.compose.runtime.d.a(viewModel.getScreenState(), composerImpl).getValue(),
                    CameraScreenStates.ACTIVE)) {
                composerImpl.beginReplaceGroup(-1633490746);
                boolean viewModelChanged = composerImpl.changedInstance(viewModel);
                Object remembered5 = composerImpl.rememberedValue();
                // The effect block is rebuilt when the view model instance changes and runs under
                // the fixed key "TakePictureAction".
                if (viewModelChanged || remembered5 == empty) {
                    remembered5 = new CameraScreenEffect(viewModel, takePictureFn, null, 3);
                    composerImpl.updateRememberedValue(remembered5);
                }
                SuspendFunction takePictureAction = (SuspendFunction) remembered5;
                composerImpl.endGroup(false);
                ComposeEffectRunner.effect(composerImpl, takePictureAction, "TakePictureAction");
                Context ctx = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b);
                CameraFacing cameraModule = (CameraFacing) androidx.compose.runtime.d.a(viewModel.getCameraModule(), composerImpl).getValue();
                Boolean previewEnabled = (Boolean) androidx.compose.runtime.d.a(viewModel.getPreviewEnabled(), composerImpl).getValue();
                CameraPreviewMode cameraPreviewMode = (CameraPreviewMode) androidx.compose.runtime.d.a(viewModel.getCameraPreviewMode(), composerImpl).getValue();
                CameraPreviewAspectRatio cameraPreviewAspectRatio = (CameraPreviewAspectRatio) androidx.compose.runtime.d.a(viewModel.getCameraPreviewAspectRatio(), composerImpl).getValue();
                CaptureQualityPrioritization captureQualityPrioritization = viewModel.getCaptureQualityPrioritization();
                Boolean torchEnabled = (Boolean) androidx.compose.runtime.d.a(viewModel.getTorchEnabled(), composerImpl).getValue();
                CameraLiveScannerResolution analyzerFrameSize = (CameraLiveScannerResolution) androidx.compose.runtime.d.a(viewModel.getAnalyzerFrameSize(),
                        composerImpl).getValue();
                int fpsLimit = ((Number) androidx.compose.runtime.d.a(viewModel.getFpsLimit(), composerImpl).getValue()).intValue();
                Boolean minFocusDistanceLock = (Boolean) androidx.compose.runtime.d.a(viewModel.getMinFocusDistanceLock(), composerImpl).getValue();
                boolean imageCaptureEnabledForSession = viewModel.getImageCaptureEnabledForSession();
                OrientationLockMode orientationLockMode = (OrientationLockMode) androidx.compose.runtime.d.a(viewModel.getOrientationLockMode(), composerImpl).getValue();
                Boolean pinchToZoomEnabled = (Boolean) androidx.compose.runtime.d.a(viewModel.getPinchToZoomEnabled(), composerImpl).getValue();
                Boolean snapAnimationEnabled = (Boolean) androidx.compose.runtime.d.a(viewModel.getSnapAnimationEnabled(), composerImpl).getValue();
                Boolean touchToFocusEnabled = (Boolean) androidx.compose.runtime.d.a(viewModel.getTouchToFocusEnabled(), composerImpl).getValue();
                ZoomValue zoomState = (ZoomValue) androidx.compose.runtime.d.a(viewModel.getZoomState(), composerImpl).getValue();
                ZoomRange zoomRange = (ZoomRange) androidx.compose.runtime.d.a(viewModel.getZoomRange(), composerImpl).getValue();
                float minZoomRatio = zoomRange.getMinZoomRatio();
                float maxZoomRatio = zoomRange.getMaxZoomRatio();
                // The SDK zoom range is copied into a ZoomBounds holding the same minimum and
                // maximum ratios.
                ZoomBounds zoomRange2 = new ZoomBounds();
                zoomRange2.minRatio = minZoomRatio;
                zoomRange2.maxRatio = maxZoomRatio;
                composerImpl.beginReplaceGroup(-1694161369);
                composerImpl.beginReplaceGroup(5004770);
                boolean viewModelChanged1 = composerImpl.changedInstance(viewModel);
                Object remembered6 = composerImpl.rememberedValue();
                if (viewModelChanged1 || remembered6 == empty) {
                    // A bound reference to viewModel.onPictureTaken, recreated only for a new view
                    // model instance and then used as a SuspendFunction.
                    remembered6 = new FunctionReferenceAdapter(2, viewModel, BaseCameraViewModel.class, "onPictureTaken",
                            "onPictureTaken(Lio/gallero/sdk/image/ImageRef;Lio/gallero/sdk/camera/CaptureInfo;)V", 0,
                            11);
                    composerImpl.updateRememberedValue(remembered6);
                }
                FunctionDescriptor onPictureTaken = (FunctionDescriptor) remembered6;
                composerImpl.endGroup(false);
                SuspendFunction onPictureTakenFn = (SuspendFunction) onPictureTaken;
                composerImpl.endGroup(false);
                composerImpl.beginReplaceGroup(-1633490746);
                // The non-short-circuit | makes changedInstance(ctx) run on every pass, which
                // keeps the composer's comparison slots in step. The action is rebuilt when
                // bottomContent's slot reads 16384 (changed) or when the context instance differs.
                boolean contextActionInvalid = (dirty2 & 0xe000) == 16384 | composerImpl.changedInstance(ctx);
                Object remembered7 = composerImpl.rememberedValue();
                if (contextActionInvalid || remembered7 == empty) {
                    remembered7 = new ContextAction(18, ctx, bottomContent);
                    composerImpl.updateRememberedValue(remembered7);
                }
                Function0 contextAction = (Function0) remembered7;
                composerImpl.endGroup(false);
                ComposableLambdaImpl overlayContent = ComposableLambdaFactory.composableLambda(-1692501187,
                        new ActionCallbackLambda(onUiAction, 2), composerImpl);
                Integer fpsLimitValue = fpsLimit;
                Boolean imageCaptureEnabled = imageCaptureEnabledForSession;
                composerImpl.beginReplaceGroup(5004770);
                Object remembered8 = composerImpl.rememberedValue();
                // The shutter callback is keyed on nothing, so it is created once and keeps the
                // first takePictureFn holder.
                if (remembered8 == empty) {
                    remembered8 = new StateCallback(takePictureFn, 1);
                    composerImpl.updateRememberedValue(remembered8);
                }
                Function1 onShutter = (Function1) remembered8;
                composerImpl.endGroup(false);
                composerImpl.beginReplaceGroup(-1633490746);
                boolean capturingInvalid = (dirty2 & 0x1c00000) == 8388608 | composerImpl.changedInstance(viewModel);
                Object remembered9 = composerImpl.rememberedValue();
                // Pairs the view model with the remembered capture-end handler and is rebuilt when
                // the view model instance changes.
                if (capturingInvalid || remembered9 == empty) {
                    remembered9 = new MultiLambda(16, viewModel, captureEndHandler);
                    composerImpl.updateRememberedValue(remembered9);
                }
                Function1 onCapturing = (Function1) remembered9;
                composerImpl.endGroup(false);
                composerImpl.beginReplaceGroup(5004770);
                boolean viewModelChanged2 = composerImpl.changedInstance(viewModel);
                Object remembered10 = composerImpl.rememberedValue();
                if (viewModelChanged2 || remembered10 == empty) {
                    remembered10 = new CameraViewModelAction(viewModel, 0);
                    composerImpl.updateRememberedValue(remembered10);
                }
                Function1 onDismiss = (Function1) remembered10;
                composerImpl.endGroup(false);
                // The three trailing ints move the relevant change slots to the positions
                // cameraOverlay expects. For example, dirty2 << 9 & 0x70000 moves screenState's
                // bits 7-9 to bits 16-18.
                int dirtyShifted = dirty2 >> 18;
                CameraOverlayState.cameraOverlay(modifier, analyzerFrameSize, contextAction, overlayContent, cameraModule,
                        previewEnabled, cameraPreviewMode, cameraPreviewAspectRatio, captureQualityPrioritization,
                        torchEnabled, fpsLimitValue, minFocusDistanceLock, imageCaptureEnabled, orientationLockMode,
                        pinchToZoomEnabled, screenState, snapAnimationEnabled, onShutter, touchToFocusEnabled,
                        zoomState, zoomRange2, topContent, focusRequestHandler, zoomRequestHandler, onCapturing,
                        onDismiss, onPictureTakenFn, composerImpl, dirty2 & 0xe | 0xc00,
                        dirty2 << 9 & 0x70000 | 0xc00000,
                        dirtyShifted & 0x380 | dirty2 >> 15 & 0x70 | dirtyShifted & 0x1c00);
            }
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        // In the non-skip branch the restarter carries the remembered handlers rather than the
        // caller's originals, so later restarts pass those objects back in.
        if (recomposeScope != null) {
            recomposeScope.block = new CameraScreenRestarter(modifier, viewModelFactory, screenState, onUiAction,
                    bottomContent, topContent, captureEndHandler, focusRequestHandler, zoomRequestHandler, changed);
        }
    }

    /**
     * Binds the view model to the LifecycleOwner from the composition: it launches a
     * lifecycle-observer effect and an init effect, then registers
     * CameraViewModelAction(viewModel, 1) as a disposable effect.
     */
    public static final void CameraLifecycleEffect(BaseCameraViewModel viewModel, Composer composer, int changed) {
        ComposableContext composerImpl = (ComposableContext) composer;
        composerImpl.beginRestartGroup(-1694665107);
        // Only viewModel's slot is checked; the function skips when it reads 2 (unchanged) and the
        // composer allows skipping.
        if ((((composerImpl.changedInstance(viewModel) ? 4 : 2) | changed) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            LifecycleHandle lifecycle = ((LifecycleOwner) composerImpl.consume(
                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())).getLifecycle();
            // All three effects share this constant key, so their keys never differ between
            // recompositions; only the remembered blocks are rebuilt when the lifecycle or the
            // view model instance changes.
            Boolean effectKey = Boolean.TRUE;
            composerImpl.beginReplaceGroup(-1633490746);
            // Both comparisons always run because | does not short-circuit, and the observer block
            // is rebuilt if either instance is new.
            boolean invalid = composerImpl.changedInstance(lifecycle) | composerImpl.changedInstance(viewModel);
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmptyMarker.EMPTY;
            if (invalid || remembered == empty) {
                remembered = new LifecycleObserverEffect(lifecycle, viewModel, null, 12);
                composerImpl.updateRememberedValue(remembered);
            }
            SuspendFunction lifecycleObserver = (SuspendFunction) remembered;
            composerImpl.endGroup(false);
            ComposeEffectRunner.effect(composerImpl, lifecycleObserver, effectKey);
            composerImpl.beginReplaceGroup(5004770);
            boolean viewModelChanged = composerImpl.changedInstance(viewModel);
            Object remembered1 = composerImpl.rememberedValue();
            if (viewModelChanged || remembered1 == empty) {
                remembered1 = new ViewModelInitEffect(viewModel, null, 5);
                composerImpl.updateRememberedValue(remembered1);
            }
            SuspendFunction onInit = (SuspendFunction) remembered1;
            composerImpl.endGroup(false);
            ComposeEffectRunner.effect(composerImpl, onInit, effectKey);
            composerImpl.beginReplaceGroup(5004770);
            boolean viewModelChanged1 = composerImpl.changedInstance(viewModel);
            Object remembered2 = composerImpl.rememberedValue();
            if (viewModelChanged1 || remembered2 == empty) {
                remembered2 = new CameraViewModelAction(viewModel, 1);
                composerImpl.updateRememberedValue(remembered2);
            }
            Function1 onDispose = (Function1) remembered2;
            composerImpl.endGroup(false);
            ComposeEffectRunner.disposableEffect(effectKey, onDispose, composerImpl);
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // When a scope is returned, the restarter re-invokes this function with the same view
            // model and flags.
            recomposeScope.block = new ComposableRestarter(viewModel, changed, 7);
        }
    }

}
