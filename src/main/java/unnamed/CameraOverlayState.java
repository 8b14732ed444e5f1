/*
 * Drives a camera overlay from Compose. cameraOverlay works out which of its many settings changed
 * since the last composition and skips its body when none did. Otherwise it fades the content in
 * through an alpha tied to a remembered flag and renders it through ConstrainedBox, with a
 * CameraOverlayBody holding every setting. bindCameraView pushes each setting onto an Android
 * FrameLayout camera view, with one remembered effect per setting. Both methods open a restart
 * group, build dirty bit words from per-argument comparisons, and finally register a restart block
 * that carries the original arguments. Group starts and endGroup calls must stay paired and in the
 * same order on every composition, because remembered values are read back by position.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import io.gallero.sdk.ui.camera.CameraLiveScannerResolution;
import io.gallero.sdk.ui.camera.IGalleroCameraView;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CameraOverlayState {
    /**
     * Composition-local key that cameraOverlay reads and casts to a Map of bounds. The remembered
     * bounds callback is rebuilt whenever the provided map instance changes.
     */
    public static final LocalKey cameraBoundsLocal = new LocalKey(new FactorySupplier(17));
    public static final String cameraBoundsKey = "cameraBounds";

    /**
     * The arguments are spread over three changed words. changedFlags covers modifier through
     * flag2 (ten slots), changedFlags1 covers number through zoomValue (ten slots), and
     * changedFlags2 covers overlayOptions through scopedBody (seven slots). Slot k holds three
     * bits starting at bit 1 + 3k, and bit 0 is left for the caller. If the caller already filled
     * a slot, that value is kept. Otherwise the composer compares the argument and writes 4 << 3k
     * for changed or 2 << 3k for unchanged. For example, slot 1 gets 32 or 16.
     */
    public static final void cameraOverlay(
            ComposeModifier modifier,
            CameraLiveScannerResolution resolution,
            BarcodeArHandler barcodeArHandler,
            OverlayContent overlayContent,
            CameraFacing facing,
            Boolean flag,
            CameraPreviewMode previewMode,
            AspectRatio2 aspectRatio2,
            CaptureQuality captureQuality,
            Boolean flag2,
            Integer number,
            Boolean flag3,
            Boolean flag4,
            OrientationLockMode orientationLockMode,
            Boolean flag5,
            long timeValue,
            Boolean flag6,
            Function1 composeLambda,
            Boolean flag7,
            ZoomValue zoomValue,
            OverlayOptions overlayOptions,
            Function1 composeLambda2,
            BarcodeArHandler barcodeArHandler2,
            BarcodeArHandler barcodeArHandler3,
            Function1 composeLambda3,
            Function1 composeLambda4,
            ScopedBody scopedBody,
            ComposableContext composableContext,
            int changedFlags,
            int changedFlags1,
            int changedFlags2) {
        // The group, remember and changed calls all go through this one composer, so every read
        // and write lands in the same slot table.
        ComposerState composer = (ComposerState) composableContext;
        // Closed by endRestartGroup after both branches, so the skip path and the full path leave
        // the same group structure behind.
        composer.startRestartGroup(1153412759);
        int dirty;
        // A zero result means the caller left slot 0 undecided. In that case an unchanged modifier
        // gives 2 | changedFlags and a changed one gives 4 | changedFlags.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            // Enums are compared by ordinal, with null mapped to -1. Switching between null and
            // the first constant (ordinal 0) therefore still counts as a change.
            dirty |= composer.changed(resolution == null ? -1 : resolution.ordinal()) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            // Handlers and lambdas go through changedInstance, which compares by identity. Plain
            // values and boxed flags go through changed.
            dirty |= composer.changedInstance(barcodeArHandler) ? 256 : 128;
        }
        // Slot k sits at the same bit offset in all three words. These locals hold a slot's
        // changed or unchanged value and are reused below for dirty1 and dirty2. For example,
        // sameSlot7 (4194304) marks both aspectRatio2 and composeLambda as unchanged.
        int differentSlot3 = 2048;
        if ((changedFlags & 0xc00) == 0) {
            dirty |= composer.changedInstance(overlayContent) ? 2048 : 1024;
        }
        int sameSlot4 = 8192;
        if ((changedFlags & 0x6000) == 0) {
            dirty |= composer.changed(facing == null ? -1 : facing.ordinal()) ? 16384 : 8192;
        }
        int sameSlot5 = 65536;
        if ((changedFlags & 0x30000) == 0) {
            dirty |= composer.changed(flag) ? 131072 : 65536;
        }
        int sameSlot6 = 524288;
        if ((changedFlags & 0x180000) == 0) {
            dirty |= composer.changed(previewMode == null ? -1 : previewMode.ordinal()) ? 1048576 : 524288;
        }
        int sameSlot7 = 4194304;
        if ((changedFlags & 0xc00000) == 0) {
            dirty |= composer.changed(aspectRatio2 == null ? -1 : aspectRatio2.ordinal()) ? 8388608 : 4194304;
        }
        int sameSlot8 = 33554432;
        if ((changedFlags & 0x6000000) == 0) {
            dirty |= composer.changed(captureQuality == null ? -1 : captureQuality.ordinal()) ? 67108864 : 33554432;
        }
        int sameSlot9 = 268435456;
        if ((changedFlags & 0x30000000) == 0) {
            dirty |= composer.changed(flag2) ? 536870912 : 268435456;
        }
        // dirty1 starts from changedFlags1 and uses the same offsets: number takes 4 or 2 at slot
        // 0, just as modifier does in dirty.
        int dirty1;
        if ((changedFlags1 & 6) == 0) {
            dirty1 = changedFlags1 | (composer.changed(number) ? 4 : 2);
        } else {
            dirty1 = changedFlags1;
        }
        if ((changedFlags1 & 0x30) == 0) {
            dirty1 |= composer.changed(flag3) ? 32 : 16;
        }
        if ((changedFlags1 & 0x180) == 0) {
            dirty1 |= composer.changed(flag4) ? 256 : 128;
        }
        if ((changedFlags1 & 0xc00) == 0) {
            dirty1 |= composer.changed(orientationLockMode == null ? -1 : orientationLockMode.ordinal()) ? 2048 : 1024;
        }
        if ((changedFlags1 & 0x6000) == 0) {
            dirty1 |= composer.changed(flag5) ? 16384 : 8192;
        }
        if ((changedFlags1 & 0x30000) == 0) {
            dirty1 |= composer.changed(timeValue) ? 131072 : 65536;
        }
        if ((changedFlags1 & 0x180000) == 0) {
            dirty1 |= composer.changed(flag6) ? 1048576 : 524288;
        }
        if ((changedFlags1 & 0xc00000) == 0) {
            // Changed gives 8388608 (bit 23), and unchanged gives sameSlot7, 4194304 (bit 22).
            dirty1 |= composer.changedInstance(composeLambda) ? 8388608 : sameSlot7;
        }
        if ((changedFlags1 & 0x6000000) == 0) {
            dirty1 |= composer.changed(flag7) ? 67108864 : sameSlot8;
        }
        if ((changedFlags1 & 0x30000000) == 0) {
            // zoomValue fills slot 9, the last of ten slots in this word.
            dirty1 |= composer.changed(zoomValue) ? 536870912 : sameSlot9;
        }
        int dirty2;
        if ((changedFlags2 & 6) == 0) {
            dirty2 = changedFlags2 | (composer.changed(overlayOptions) ? 4 : 2);
        } else {
            dirty2 = changedFlags2;
        }
        if ((changedFlags2 & 0x30) == 0) {
            dirty2 |= composer.changedInstance(composeLambda2) ? 32 : 16;
        }
        if ((changedFlags2 & 0x180) == 0) {
            dirty2 |= composer.changedInstance(barcodeArHandler2) ? 256 : 128;
        }
        if ((changedFlags2 & 0xc00) == 0) {
            // The condition is inverted, but the outcome matches the other slots: unchanged gives
            // 1024 and changed gives differentSlot3, 2048.
            dirty2 |= !composer.changedInstance(barcodeArHandler3) ? 1024 : differentSlot3;
        }
        if ((changedFlags2 & 0x6000) == 0) {
            dirty2 |= composer.changedInstance(composeLambda3) ? 16384 : sameSlot4;
        }
        if ((changedFlags2 & 0x30000) == 0) {
            dirty2 |= composer.changedInstance(composeLambda4) ? 131072 : sameSlot5;
        }
        // scopedBody fills slot 6, the last of the seven slots in this word. That is why the skip
        // mask for this word stops at bit 19.
        int finalDirty2 = (changedFlags2 & 0x180000) == 0
                ? dirty2 | (composer.changedInstance(scopedBody) ? 1048576 : sameSlot6) : dirty2;
        // Skips the body when no argument changed since the last composition
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378
                && (finalDirty2 & 0x92493) == 599186 && composer.isSkipping()) {
            // If every slot carries its unchanged marker, dirty & 0x12492493 yields 0x12492492
            // (306783378). One changed slot breaks the match; for example, facing recorded as
            // 16384 instead of 8192 clears bit 13. finalDirty2 checks only seven slots, against
            // 0x92492 (599186). Bit 0 must be clear in all three words, and isSkipping must also
            // be true.
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(1849434622);
            Object rememberedValue = composer.rememberedValue();
            ComposerEmptyMarker emptyMarker = ComposeRuntime.empty;
            // On the first composition the slot holds ComposeRuntime.empty, so a value seeded with
            // Boolean.FALSE is created and stored. Later compositions get the same object back.
            if (rememberedValue == emptyMarker) {
                rememberedValue = androidx.compose.runtime.d.h(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableFlag visibleState = (MutableFlag) rememberedValue;
            // Closes the group opened just above. Every startReplaceableGroup here is matched by
            // an endGroup before the next group starts.
            composer.endGroup(false);
            // The target alpha is 1.0 while the flag is true and 0.0 while it is false, so the
            // overlay starts fully transparent. visibleState is also handed to CameraOverlayBody
            // below, and the animated value follows whatever that state holds.
            ValueState visible$delegate = AnimationUtils.animateFloatAsState(((Boolean) visibleState.getValue()).booleanValue() ? 1.0F : 0.0F, null, composer, 0, 30);
            Map boundsMap = (Map) composer.consume(cameraBoundsLocal);
            // The alpha wraps the caller's modifier chain, so the fade covers everything
            // ConstrainedBox draws through this modifier.
            ComposeModifier alphaModifier = ModifierAlpha.alpha(modifier.then(androidx.compose.foundation.layout.c.c),
                    ((Number) visible$delegate.getValue()).floatValue());
            composer.startReplaceableGroup(5004770);
            // The callback is keyed on the map's identity. A different map instance, or the first
            // composition, creates a new DerivedMapLambda; otherwise the stored callback is
            // reused.
            boolean changed = composer.changedInstance(boundsMap);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == emptyMarker) {
                rememberedValue2 = new DerivedMapLambda(boundsMap, 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 boundsCallback = (Function1) rememberedValue2;
            composer.endGroup(false);
            // Every setting, plus the visibleState object, is captured in CameraOverlayBody and
            // wrapped by ComposableLambdas.remember. ConstrainedBox then renders that content with
            // the alpha and bounds modifiers applied.
            ConstrainedBox.render(androidx.compose.ui.layout.a.d(alphaModifier, boundsCallback), null,
                    ComposableLambdas.remember(104679917,
                    new CameraOverlayBody(flag2, flag3, composeLambda3, scopedBody, composeLambda4, composeLambda2,
                    barcodeArHandler2, barcodeArHandler3, flag5, zoomValue, timeValue, barcodeArHandler, overlayContent,
                    resolution, facing, flag, previewMode, aspectRatio2, captureQuality, number, flag4,
                    orientationLockMode, flag6, composeLambda, flag7, overlayOptions, visibleState), composer),
                    composer, 3072);
        }
        // endRestartGroup may return null, in which case no block is registered. Otherwise the
        // block keeps every argument together with the caller's three original changed words, not
        // the computed dirty words, so a restart calls in with the same inputs.
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new BarcodeArHandler3(modifier, resolution, barcodeArHandler, overlayContent,
                    facing, flag, previewMode, aspectRatio2, captureQuality, flag2, number, flag3, flag4,
                    orientationLockMode, flag5, timeValue, flag6, composeLambda, flag7, zoomValue, overlayOptions,
                    composeLambda2, barcodeArHandler2, barcodeArHandler3, composeLambda3, composeLambda4, scopedBody,
                    changedFlags, changedFlags1, changedFlags2);
        }
    }

    /**
     * Pushes each non-null setting onto frameLayout through keyed effects. Most settings apply
     * only when the layout is an IGalleroCameraView, and flag4 needs a GalleroCameraXView. The
     * event-handler effect runs for any layout.
     */
    public static final void bindCameraView(
            CameraLiveScannerResolution resolution,
            CameraFacing facing,
            Boolean flag,
            CameraPreviewMode previewMode,
            AspectRatio2 aspectRatio2,
            FrameLayout frameLayout,
            CaptureQuality captureQuality,
            Boolean flag2,
            Integer number,
            Boolean flag3,
            Boolean flag4,
            OrientationLockMode orientationLockMode,
            Boolean flag5,
            CameraEventHandler cameraEventHandler,
            Boolean flag6,
            Function1 composeLambda,
            Boolean flag7,
            ZoomValue zoomValue,
            OverlayOptions overlayOptions,
            ComposableContext composableContext,
            int changedFlags) {
        FrameLayout viewLayout = frameLayout;
        ComposerState composer = (ComposerState) composableContext;
        composer.startRestartGroup(-1454345442);
        // Unlike cameraOverlay, this method compares every argument without consulting the
        // caller's bits. changedFlags is merged only into the first word, and dirty1 is built from
        // zero.
        int dirtyResolutionFacing = changedFlags
                | (composer.changed(resolution == null ? -1 : resolution.ordinal()) ? 4 : 2)
                | (composer.changed(facing == null ? -1 : facing.ordinal()) ? 32 : 16);
        boolean flagChanged = composer.changed(flag);
        // sameSlotN holds slot N's unchanged value. It is reused in dirty1, where the same offsets
        // apply; for example, flag5 at slot 2 gets 256 or 128.
        int sameSlot2 = 128;
        int dirtyFlag = dirtyResolutionFacing | (flagChanged ? 256 : 128);
        boolean previewModeChanged = composer.changed(previewMode == null ? -1 : previewMode.ordinal());
        int sameSlot3 = 1024;
        int dirtyPreviewMode = dirtyFlag | (previewModeChanged ? 2048 : 1024);
        boolean aspectRatioChanged = composer.changed(aspectRatio2 == null ? -1 : aspectRatio2.ordinal());
        int sameSlot4 = 8192;
        int dirtyAspectRatio = dirtyPreviewMode | (aspectRatioChanged ? 16384 : 8192);
        boolean layoutChanged = composer.changedInstance(frameLayout);
        int sameSlot5 = 65536;
        int dirtyLayout = dirtyAspectRatio | (layoutChanged ? 131072 : 65536);
        // A null capture quality compares as ordinal -1, the same rule used for the other enums.
        int qualityOrdinal;
        if (captureQuality == null) {
            qualityOrdinal = -1;
        } else {
            qualityOrdinal = captureQuality.ordinal();
        }
        int dirtyQuality = dirtyLayout | (composer.changed(qualityOrdinal) ? 1048576 : 524288);
        int dirtyFlag2 = dirtyQuality | (composer.changed(flag2) ? 8388608 : 4194304);
        // dirty ends up with ten slots, resolution through flag3, with frameLayout in slot 5.
        int dirty = dirtyFlag2 | (composer.changed(number) ? 67108864 : 33554432) | (composer.changed(flag3) ? 536870912 : 268435456);
        int dirty1 = (composer.changed(flag4) ? 4 : 2)
                | (composer.changed(orientationLockMode == null ? -1 : orientationLockMode.ordinal()) ? 32 : 16)
                | (composer.changed(flag5) ? 256 : sameSlot2)
                | (composer.changed(cameraEventHandler) ? 2048 : sameSlot3)
                | (composer.changed(flag6) ? 16384 : sameSlot4)
                | (composer.changedInstance(composeLambda) ? 131072 : sameSlot5)
                | (composer.changed(flag7) ? 1048576 : 524288)
                | (composer.changed(zoomValue) ? 8388608 : 4194304)
                | (composer.changed(overlayOptions) ? 67108864 : 33554432);
        // Skips the body when no argument changed since the last composition
        if ((dirty & 0x12492493) == 306783378 && (0x2492493 & dirty1) == 38347922 && composer.isSkipping()) {
            // dirty1 has nine slots, so its mask 0x2492493 stops at slot 8 and must equal
            // 0x2492492 (38347922) for the skip.
            composer.skipToGroupEnd();
        } else {
            // cameraView is null when the layout is not an IGalleroCameraView. In that case every
            // per-setting effect below is bypassed, but the enclosing group still opens and
            // closes.
            IGalleroCameraView cameraView = (IGalleroCameraView) (frameLayout instanceof IGalleroCameraView ? viewLayout : null);
            composer.startReplaceableGroup(-1761563018);
            ComposerEmptyMarker emptyMarker = ComposeRuntime.empty;
            if (cameraView != null) {
                // Each setting has its own replaceable group, opened whether or not the value is
                // null. A setting that goes from set to null therefore does not shift the
                // remembered slots of the settings after it.
                composer.startReplaceableGroup(-1761565861);
                if (flag != null) {
                    boolean flagValue = flag;
                    composer.startReplaceableGroup(-1633490746);
                    // | is used instead of || so that both changed calls always run. Each call
                    // reads its own slot, and short-circuiting would leave the later slots
                    // misaligned. The same remember-then-launch pattern repeats for every setting
                    // below.
                    boolean changed = composer.changed(flagValue) | composer.changedInstance(cameraView);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == emptyMarker) {
                        remembered = new CameraBoolEffect(flagValue, cameraView, null);
                        composer.updateRememberedValue(remembered);
                    }
                    ScopedBody effect = (ScopedBody) remembered;
                    composer.endGroup(false);
                    // The effect is launched with the boxed flag as its key. A null flag launches
                    // nothing.
                    EffectLauncher.launch(composer, effect, flag);
                    Unit unit = Unit.INSTANCE;
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761556569);
                composer.startReplaceableGroup(-1633490746);
                // composeLambda has no null check, so its effect is remembered and launched even
                // when the lambda is null. It is also compared with changed rather than
                // changedInstance.
                boolean changed = composer.changed(composeLambda) | composer.changedInstance(cameraView);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptyMarker) {
                    remembered = new GalleroSuspendAction(composeLambda, cameraView, null, 16);
                    composer.updateRememberedValue(remembered);
                }
                ScopedBody effect = (ScopedBody) remembered;
                composer.endGroup(false);
                EffectLauncher.launch(composer, effect, composeLambda);
                Unit unit = Unit.INSTANCE;
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761546439);
                if (facing != null) {
                    composer.startReplaceableGroup(-1633490746);
                    // Facing reuses its dirty bits instead of calling changed again. Masked with
                    // 0x70, slot 1 equals 32 only when facing was recorded as changed; an
                    // unchanged facing gives 16, and the test is false.
                    boolean changed1 = composer.changedInstance(cameraView) | (dirty & 0x70) == 32;
                    Object remembered1 = composer.rememberedValue();
                    if (changed1 || remembered1 == emptyMarker) {
                        remembered1 = new GalleroSuspendAction(cameraView, facing, null, 17);
                        composer.updateRememberedValue(remembered1);
                    }
                    ScopedBody effect1 = (ScopedBody) remembered1;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect1, facing);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761540794);
                if (number != null) {
                    // number is non-null inside this branch, so intValue does not throw. The int
                    // is compared directly and boxed again to serve as the effect key.
                    int numberValue = number.intValue();
                    Integer boxedNumber = numberValue;
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed1 = composer.changedInstance(cameraView) | composer.changed(numberValue);
                    Object remembered1 = composer.rememberedValue();
                    if (changed1 || remembered1 == emptyMarker) {
                        remembered1 = new CameraIntEffect(cameraView, numberValue, null);
                        composer.updateRememberedValue(remembered1);
                    }
                    ScopedBody effect1 = (ScopedBody) remembered1;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect1, boxedNumber);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761532319);
                if (resolution != null) {
                    composer.startReplaceableGroup(-1633490746);
                    // As elsewhere, the enum is compared by ordinal. resolution, previewMode and
                    // aspectRatio2 each build a GalleroSuspendAction with the view first and a
                    // different trailing integer.
                    boolean changed1 = composer.changedInstance(cameraView) | composer.changed(resolution.ordinal());
                    Object remembered1 = composer.rememberedValue();
                    if (changed1 || remembered1 == emptyMarker) {
                        remembered1 = new GalleroSuspendAction(cameraView, resolution, null, 18);
                        composer.updateRememberedValue(remembered1);
                    }
                    ScopedBody effect1 = (ScopedBody) remembered1;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect1, resolution);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761524207);
                if (previewMode != null) {
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed1 = composer.changedInstance(cameraView) | composer.changed(previewMode.ordinal());
                    Object remembered1 = composer.rememberedValue();
                    if (changed1 || remembered1 == emptyMarker) {
                        remembered1 = new GalleroSuspendAction(cameraView, previewMode, null, 19);
                        composer.updateRememberedValue(remembered1);
                    }
                    ScopedBody effect1 = (ScopedBody) remembered1;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect1, previewMode);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761518266);
                if (aspectRatio2 != null) {
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed1 = composer.changedInstance(cameraView) | composer.changed(aspectRatio2.ordinal());
                    Object remembered1 = composer.rememberedValue();
                    if (changed1 || remembered1 == emptyMarker) {
                        remembered1 = new GalleroSuspendAction(cameraView, aspectRatio2, null, 20);
                        composer.updateRememberedValue(remembered1);
                    }
                    ScopedBody effect1 = (ScopedBody) remembered1;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect1, aspectRatio2);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761510180);
                if (flag2 != null) {
                    boolean flagValue = flag2;
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed1 = composer.changedInstance(cameraView) | composer.changed(flagValue);
                    Object remembered1 = composer.rememberedValue();
                    if (changed1 || remembered1 == emptyMarker) {
                        // flag2, flag6, flag5, flag3 and flag7 each build a CameraBoolEffect with
                        // the view first and a distinct trailing integer. flag uses a
                        // three-argument form with the value first, so keep the argument orders as
                        // they are.
                        remembered1 = new CameraBoolEffect(cameraView, flagValue, null, 4);
                        composer.updateRememberedValue(remembered1);
                    }
                    ScopedBody effect1 = (ScopedBody) remembered1;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect1, flag2);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761505142);
                if (flag6 != null) {
                    boolean flagValue = flag6;
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed1 = composer.changedInstance(cameraView) | composer.changed(flagValue);
                    Object remembered1 = composer.rememberedValue();
                    if (changed1 || remembered1 == emptyMarker) {
                        remembered1 = new CameraBoolEffect(cameraView, flagValue, null, 5);
                        composer.updateRememberedValue(remembered1);
                    }
                    ScopedBody effect1 = (ScopedBody) remembered1;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect1, flag6);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761499887);
                if (zoomValue != null) {
                    composer.startReplaceableGroup(-1746271574);
                    // Zoom uses a different group key and three checks: slot 7 of dirty1 masked
                    // with 0x1c00000 equal to 8388608 (zoomValue recorded as changed), the view
                    // instance, and a fresh changed(zoomValue). Any one of them being true
                    // rebuilds the CameraZoomEffect.
                    boolean changed1 = (dirty1 & 0x1c00000) == 8388608 | composer.changedInstance(cameraView) | composer.changed(zoomValue);
                    Object remembered1 = composer.rememberedValue();
                    if (changed1 || remembered1 == emptyMarker) {
                        remembered1 = new CameraZoomEffect(zoomValue, cameraView, zoomValue, null, 4);
                        composer.updateRememberedValue(remembered1);
                    }
                    ScopedBody effect1 = (ScopedBody) remembered1;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect1, zoomValue);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761492384);
                composer.startReplaceableGroup(-1633490746);
                // overlayOptions has no null check. Whenever cameraView exists, this effect is
                // remembered and launched, with null as a possible key.
                boolean changed1 = composer.changedInstance(cameraView) | composer.changed(overlayOptions);
                Object remembered1 = composer.rememberedValue();
                if (changed1 || remembered1 == emptyMarker) {
                    remembered1 = new GalleroSuspendAction(cameraView, overlayOptions, null, 13);
                    composer.updateRememberedValue(remembered1);
                }
                ScopedBody effect1 = (ScopedBody) remembered1;
                composer.endGroup(false);
                EffectLauncher.launch(composer, effect1, overlayOptions);
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761482302);
                if (flag5 != null) {
                    boolean flagValue = flag5;
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed2 = composer.changedInstance(cameraView) | composer.changed(flagValue);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == emptyMarker) {
                        remembered2 = new CameraBoolEffect(cameraView, flagValue, null, 1);
                        composer.updateRememberedValue(remembered2);
                    }
                    ScopedBody effect2 = (ScopedBody) remembered2;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect2, flag5);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761476299);
                if (captureQuality != null) {
                    composer.startReplaceableGroup(-1633490746);
                    // This check tests the ordinal before the view. Both calls still run because
                    // of |, but their order fixes which slot each one reads.
                    boolean changed2 = composer.changed(captureQuality.ordinal()) | composer.changedInstance(cameraView);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == emptyMarker) {
                        remembered2 = new GalleroSuspendAction(captureQuality, cameraView, null, 14);
                        composer.updateRememberedValue(remembered2);
                    }
                    ScopedBody effect2 = (ScopedBody) remembered2;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect2, captureQuality);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761452878);
                // The Context read has its own group, so the consume call keeps a fixed position
                // in the slot table.
                composer.startReplaceableGroup(385725597);
                // The orientation lock is skipped on API 35+ when the smallest screen width is at least 600 dp
                int orientationAllowed = Build.VERSION.SDK_INT >= 35 && ((Context) composer.consume(AndroidCompositionLocals_androidKt.b))
                        .getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 0 : 1;
                composer.endGroup(false);
                // For example, SDK 35 with smallestScreenWidthDp 720 gives 0, and no orientation
                // effect is launched. SDK 34, or SDK 35 at 411 dp, gives 1, and the lock is
                // applied when orientationLockMode is non-null.
                if (orientationAllowed != 0 && orientationLockMode != null) {
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed2 = composer.changed(orientationLockMode.ordinal()) | composer.changedInstance(cameraView);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == emptyMarker) {
                        remembered2 = new GalleroSuspendAction(orientationLockMode, cameraView, null, 15);
                        composer.updateRememberedValue(remembered2);
                    }
                    ScopedBody effect2 = (ScopedBody) remembered2;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect2, orientationLockMode);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761431151);
                if (flag3 != null) {
                    boolean flagValue = flag3;
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed2 = composer.changedInstance(cameraView) | composer.changed(flagValue);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == emptyMarker) {
                        remembered2 = new CameraBoolEffect(cameraView, flagValue, null, 2);
                        composer.updateRememberedValue(remembered2);
                    }
                    ScopedBody effect2 = (ScopedBody) remembered2;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect2, flag3);
                }
                composer.endGroup(false);
                composer.startReplaceableGroup(-1761422470);
                if (flag7 != null) {
                    boolean flagValue = flag7;
                    composer.startReplaceableGroup(-1633490746);
                    boolean changed2 = composer.changedInstance(cameraView) | composer.changed(flagValue);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == emptyMarker) {
                        remembered2 = new CameraBoolEffect(cameraView, flagValue, null, 3);
                        composer.updateRememberedValue(remembered2);
                    }
                    ScopedBody effect2 = (ScopedBody) remembered2;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect2, flag7);
                }
                composer.endGroup(false);
            }
            // Closes the group opened before the cameraView check. This is reached whether or not
            // the layout matched, so the group count is the same on both paths.
            composer.endGroup(false);
            // This check is separate from cameraView, and flag4 is applied only through
            // GalleroCameraXView.
            GalleroCameraXView cameraXView = (GalleroCameraXView) (frameLayout instanceof GalleroCameraXView ? frameLayout : null);
            composer.startReplaceableGroup(-1761415288);
            if (cameraXView != null) {
                composer.startReplaceableGroup(-1761413775);
                if (flag4 != null) {
                    boolean flagValue = flag4;
                    composer.startReplaceableGroup(-1633490746);
                    // The effect is rebuilt when the CameraX view instance or the flag4 value
                    // changes.
                    boolean changed = composer.changedInstance(cameraXView) | composer.changed(flagValue);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == emptyMarker) {
                        remembered = new CameraXBoolEffect(cameraXView, flagValue, null);
                        composer.updateRememberedValue(remembered);
                    }
                    ScopedBody effect = (ScopedBody) remembered;
                    composer.endGroup(false);
                    EffectLauncher.launch(composer, effect, flag4);
                    Unit unit = Unit.INSTANCE;
                }
                composer.endGroup(false);
            }
            composer.endGroup(false);
            composer.startReplaceableGroup(-1633490746);
            // This effect is launched for any FrameLayout, and also when cameraEventHandler is
            // null. Its change test reads slot 3 of dirty1: masked with 0x1c00, it equals 2048
            // only when the handler was recorded as changed.
            boolean changed = composer.changedInstance(frameLayout) | (dirty1 & 0x1c00) == 2048;
            Object remembered = composer.rememberedValue();
            if (changed || remembered == emptyMarker) {
                remembered = new GalleroSuspendAction(frameLayout, cameraEventHandler, null, 21);
                composer.updateRememberedValue(remembered);
            }
            ScopedBody effect = (ScopedBody) remembered;
            composer.endGroup(false);
            EffectLauncher.launch(composer, effect, cameraEventHandler);
        }
        // The restart block receives the caller's changedFlags rather than a dirty word, so a
        // restart compares every argument again.
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new CameraViewRestart(resolution, facing, flag, previewMode, aspectRatio2,
                    frameLayout, captureQuality, flag2, number, flag3, flag4, orientationLockMode, flag5,
                    cameraEventHandler, flag6, composeLambda, flag7, zoomValue, overlayOptions, changedFlags);
        }
    }
}
