/*
 * Implements a three-argument composable body whose behaviour is picked by the variant passed at
 * construction. Variant 0 shows a barcode result bottom sheet matched to the view model's subtype,
 * variant 1 hands its arguments to AlertDialogHost.content, and every other value lays out a
 * camera finder overlay. The four Object fields carry that variant's inputs and are cast on each
 * invoke, so the constructor's argument order must match the chosen variant. Each branch first
 * merges whether its first argument changed into the flags and skips when it can; otherwise it
 * caches callbacks and effect blocks in remembered slots before emitting UI.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import io.gallero.sdk.ui.camera.FinderCoreMath;
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;
import io.gallero.sdk.ui_v2.barcode.common.FindAndPickUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel;
import io.gallero.sdk.ui_v2.barcode.components.FindAndPickBottomSheetKt;
import io.gallero.sdk.ui_v2.barcode.components.MultipleBarcodesBottomSheetKt;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase;
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode;
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode;
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds only final fields, so one instance can be invoked on many passes; per-pass data arrives
 * through invoke's arguments and the runtime's remembered slots.
 */
public final class ComposeContentLambda implements Function3 {
    /**
     * Selects the branch in invoke: 0 and 1 are matched exactly, and any other value, including
     * negatives, runs the finder overlay branch.
     */
    public final int variant;
    /**
     * Variant 0 reads this as a BaseBarcodeViewModel, secondary as the BarcodeUseCase, tertiary as
     * a CoroutineScope and quaternary as a SheetStateController. Variant 1 reads a
     * GalleroAlertDialog here and Function0 callbacks in the other three. The default branch reads
     * FinderCoreMath, OverlayParams, ScanMode and Density in that order. A mismatched type fails
     * with ClassCastException at the cast.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * The variant id comes last but selects the branch; obj to obj4 fill primary to quaternary in
     * order with no checks, so a wrong argument surfaces only when invoke casts it.
     */
    public ComposeContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int id) {
        this.variant = id;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Sentinel compared against rememberedValue in the remember steps below: a slot that still
        // holds it has never been written, which forces the value to be built on the first pass.
        ComposerEmptyMarker composerEmptyMarker = ComposerCompanion.EMPTY;
        switch (variant) {
            case 0: {
                ContentScope scope = (ContentScope) obj;
                ComposableContext composer = (ComposableContext) obj2;
                int changedFlags = ((Number) obj3).intValue();
                BarcodeUseCase barcodeUseCase = (BarcodeUseCase) secondary;
                SheetStateController sheetState = (SheetStateController) quaternary;
                CoroutineScope coroutineScope = (CoroutineScope) tertiary;
                BaseBarcodeViewModel viewModel = (BaseBarcodeViewModel) primary;
                ComposerRuntime runtime = (ComposerRuntime) composer;
                // When the bits of mask 6 are clear, the runtime is asked about the scope and 4 is
                // merged in if it reports a change, else 2. Example: flags 16 with an unchanged
                // scope become 18, and 18 & 0x13 is 18, so the group is skipped if the composer is
                // skipping; with a changed scope the flags become 20, 20 & 0x13 is 16, and the
                // content is rebuilt.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= runtime.changed(scope) ? 4 : 2;
                }
                // Skip when nothing changed and the composer allows skipping
                if ((changedFlags & 0x13) == 18 && runtime.getSkipping()) {
                    runtime.skipToGroupEnd();
                } else {
                    IdentityModifier baseModifier = IdentityModifier.INSTANCE;
                    // Dispatch is by the view model's runtime type; the BarcodeUseCase is then
                    // cast to the matching mode, so the caller must pair them. A model of neither
                    // subtype falls to the empty group at the end and shows no sheet.
                    if (viewModel instanceof MultipleScanningUseCaseViewModel) {
                        // Each branch opens its own group key and closes it with
                        // endReplaceableGroup(false) before returning, so the groups stay balanced
                        // whichever branch runs.
                        runtime.startReplaceableGroup(-573047193);
                        // Both sheet branches build the same modifier chain: the identity modifier
                        // passed with 1.0F through the layout helper, then the scope's weight.
                        ComposeModifier modifier = ContentScope.weight(scope,
                                androidx.compose.foundation.layout.c.b(baseModifier, 1.0F));
                        MultipleScanningMode mode = (MultipleScanningMode) barcodeUseCase;
                        MultipleScanningUseCaseViewModel multipleModel = (MultipleScanningUseCaseViewModel) viewModel;
                        // Barcodes, count, loading and submit-enabled are each wrapped by the
                        // runtime helper and read at once with getValue, so the sheet gets plain
                        // values from this pass. The Boolean reads unbox and throw
                        // NullPointerException if the state holds null; the count read fails the
                        // same way on a null Number.
                        List barcodes = (List) androidx.compose.runtime.d.a(multipleModel.getBarcodes(), runtime)
                                .getValue();
                        int count = ((Number) androidx.compose.runtime.d.a(multipleModel.getCount(), runtime)
                                .getValue()).intValue();
                        boolean loading = (Boolean) androidx.compose.runtime.d.a(multipleModel.isLoading(), runtime)
                                .getValue();
                        boolean submitEnabled = (Boolean) androidx.compose.runtime.d.a(
                                multipleModel.getSubmitEnabled(), runtime).getValue();

                        // The six remembered callbacks follow one pattern: keep the stored
                        // function reference unless the model instance changed or the slot is
                        // still empty, then build and store a fresh one. The sheet thus gets the
                        // same callback objects across passes for the same model, and a new model
                        // yields new references bound to it.
                        runtime.startReplaceableGroup(5004770);
                        boolean clearChanged = runtime.changedInstance(multipleModel);
                        Object clearValue = runtime.rememberedValue();
                        if (clearChanged || clearValue == composerEmptyMarker) {
                            // Binds onClearClick on this model; its descriptor takes no
                            // parameters, which is why the value is cast to Function0 in the sheet
                            // call, while the String-taking references below are cast to
                            // Function1.
                            FunctionReferenceAdapter2 reference = new FunctionReferenceAdapter2(0, multipleModel,
                                    MultipleScanningUseCaseViewModel.class, "onClearClick", "onClearClick()V", 0, 11);
                            runtime.updateRememberedValue(reference);
                            clearValue = reference;
                        }
                        FunctionDescriptor onClearClick = (FunctionDescriptor) clearValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean submitChanged = runtime.changedInstance(multipleModel);
                        Object submitValue = runtime.rememberedValue();
                        if (submitChanged || submitValue == composerEmptyMarker) {
                            FunctionReferenceAdapter2 reference = new FunctionReferenceAdapter2(0, multipleModel,
                                    MultipleScanningUseCaseViewModel.class, "onSubmitClick", "onSubmitClick()V", 0, 12);
                            runtime.updateRememberedValue(reference);
                            submitValue = reference;
                        }
                        FunctionDescriptor onSubmitClick = (FunctionDescriptor) submitValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean deleteChanged = runtime.changedInstance(multipleModel);
                        Object deleteValue = runtime.rememberedValue();
                        if (deleteChanged || deleteValue == composerEmptyMarker) {
                            // onItemDelete takes one String, per its descriptor, so this reference
                            // reaches the sheet as a Function1.
                            FunctionReferenceAdapter reference = new FunctionReferenceAdapter(1, multipleModel,
                                    MultipleScanningUseCaseViewModel.class, "onItemDelete",
                                    "onItemDelete(Ljava/lang/String;)V", 0, 6);
                            runtime.updateRememberedValue(reference);
                            deleteValue = reference;
                        }
                        FunctionDescriptor onItemDelete = (FunctionDescriptor) deleteValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean minusChanged = runtime.changedInstance(multipleModel);
                        Object minusValue = runtime.rememberedValue();
                        if (minusChanged || minusValue == composerEmptyMarker) {
                            FunctionReferenceAdapter reference = new FunctionReferenceAdapter(1, multipleModel,
                                    MultipleScanningUseCaseViewModel.class, "onCounterMinus",
                                    "onCounterMinus(Ljava/lang/String;)V", 0, 7);
                            runtime.updateRememberedValue(reference);
                            minusValue = reference;
                        }
                        FunctionDescriptor onCounterMinus = (FunctionDescriptor) minusValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean plusChanged = runtime.changedInstance(multipleModel);
                        Object plusValue = runtime.rememberedValue();
                        if (plusChanged || plusValue == composerEmptyMarker) {
                            FunctionReferenceAdapter reference = new FunctionReferenceAdapter(1, multipleModel,
                                    MultipleScanningUseCaseViewModel.class, "onCounterPlus",
                                    "onCounterPlus(Ljava/lang/String;)V", 0, 8);
                            runtime.updateRememberedValue(reference);
                            plusValue = reference;
                        }
                        FunctionDescriptor onCounterPlus = (FunctionDescriptor) plusValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean manualChanged = runtime.changedInstance(multipleModel);
                        Object manualValue = runtime.rememberedValue();
                        if (manualChanged || manualValue == composerEmptyMarker) {
                            FunctionReferenceAdapter reference = new FunctionReferenceAdapter(1, multipleModel,
                                    MultipleScanningUseCaseViewModel.class, "onCounterManual",
                                    "onCounterManual(Ljava/lang/String;)V", 0, 9);
                            runtime.updateRememberedValue(reference);
                            manualValue = reference;
                        }
                        FunctionDescriptor onCounterManual = (FunctionDescriptor) manualValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(-1633490746);
                        // The sheet action depends on both the coroutine scope and the sheet
                        // state; the bitwise | runs both checks on every pass instead of stopping
                        // at the first change, so each comparison is made whatever the other
                        // returns.
                        boolean sheetChanged = runtime.changedInstance(coroutineScope) | runtime.changed(sheetState);
                        Object sheetValue = runtime.rememberedValue();
                        if (sheetChanged || sheetValue == composerEmptyMarker) {
                            // The last DrawAdapter argument is 0 here and 1 in the find-and-pick
                            // branch, so the two sheets get different adapters over the same scope
                            // and state.
                            sheetValue = new DrawAdapter(coroutineScope, sheetState, 0);
                            runtime.updateRememberedValue(sheetValue);
                        }
                        Function0 onSheetAction = (Function0) sheetValue;
                        runtime.endReplaceableGroup(false);

                        // Argument order matters because several parameters share a type: the
                        // sheet action precedes clear and submit, and the Function1 callbacks go
                        // delete, plus, minus, manual. Swapping two of them would still compile
                        // and silently rewire the actions.
                        MultipleBarcodesBottomSheetKt.MultipleBarcodesBottomSheet(modifier, mode, barcodes, count,
                                loading, submitEnabled, onSheetAction, (Function0) onClearClick,
                                (Function0) onSubmitClick, (Function1) onItemDelete, (Function1) onCounterPlus,
                                (Function1) onCounterMinus, (Function1) onCounterManual, runtime, 0, 0, 0);
                        runtime.endReplaceableGroup(false);
                    } else if (viewModel instanceof FindAndPickUseCaseViewModel) {
                        runtime.startReplaceableGroup(-571760011);
                        ComposeModifier modifier = ContentScope.weight(scope,
                                androidx.compose.foundation.layout.c.b(baseModifier, 1.0F));
                        FindAndPickScanningMode mode = (FindAndPickScanningMode) barcodeUseCase;
                        FindAndPickUseCaseViewModel findAndPickModel = (FindAndPickUseCaseViewModel) viewModel;
                        // Unlike the multiple-scanning branch, these state holders are passed to
                        // the sheet as they are rather than read here, so any reading of their
                        // values happens inside FindAndPickBottomSheet.
                        MutableFlag barcodesState = androidx.compose.runtime.d.a(findAndPickModel.getBarcodes(),
                                runtime);
                        MutableFlag countState = androidx.compose.runtime.d.a(findAndPickModel.getCount(), runtime);
                        MutableFlag submitEnabledState = androidx.compose.runtime.d.a(
                                findAndPickModel.getSubmitButtonEnabled(), runtime);

                        runtime.startReplaceableGroup(5004770);
                        boolean resetChanged = runtime.changedInstance(findAndPickModel);
                        Object resetValue = runtime.rememberedValue();
                        if (resetChanged || resetValue == composerEmptyMarker) {
                            resetValue = new FunctionReferenceAdapter2(0, findAndPickModel,
                                    FindAndPickUseCaseViewModel.class, "onResetClick", "onResetClick()V", 0, 13);
                            runtime.updateRememberedValue(resetValue);
                        }
                        FunctionDescriptor onResetClick = (FunctionDescriptor) resetValue;
                        runtime.endReplaceableGroup(false);

                        MutableFlag requestedCountState = androidx.compose.runtime.d.a(
                                findAndPickModel.getRequestedCount(), runtime);

                        runtime.startReplaceableGroup(5004770);
                        boolean submitChanged = runtime.changedInstance(findAndPickModel);
                        Object submitValue = runtime.rememberedValue();
                        if (submitChanged || submitValue == composerEmptyMarker) {
                            submitValue = new FunctionReferenceAdapter2(0, findAndPickModel,
                                    FindAndPickUseCaseViewModel.class, "onSubmitClick", "onSubmitClick()V", 0, 14);
                            runtime.updateRememberedValue(submitValue);
                        }
                        FunctionDescriptor onSubmitClick = (FunctionDescriptor) submitValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean itemResetChanged = runtime.changedInstance(findAndPickModel);
                        Object itemResetValue = runtime.rememberedValue();
                        if (itemResetChanged || itemResetValue == composerEmptyMarker) {
                            // onItemReset takes one String, per its descriptor; with reset,
                            // submit, minus, plus and manual it makes six remembered references,
                            // each rebuilt only when the find-and-pick model instance changes or
                            // its slot is empty.
                            itemResetValue = new FunctionReferenceAdapter(1, findAndPickModel,
                                    FindAndPickUseCaseViewModel.class, "onItemReset",
                                    "onItemReset(Ljava/lang/String;)V", 0, 2);
                            runtime.updateRememberedValue(itemResetValue);
                        }
                        FunctionDescriptor onItemReset = (FunctionDescriptor) itemResetValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean minusChanged = runtime.changedInstance(findAndPickModel);
                        Object minusValue = runtime.rememberedValue();
                        if (minusChanged || minusValue == composerEmptyMarker) {
                            minusValue = new FunctionReferenceAdapter(1, findAndPickModel,
                                    FindAndPickUseCaseViewModel.class, "onCounterMinus",
                                    "onCounterMinus(Ljava/lang/String;)V", 0, 3);
                            runtime.updateRememberedValue(minusValue);
                        }
                        FunctionDescriptor onCounterMinus = (FunctionDescriptor) minusValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean plusChanged = runtime.changedInstance(findAndPickModel);
                        Object plusValue = runtime.rememberedValue();
                        if (plusChanged || plusValue == composerEmptyMarker) {
                            plusValue = new FunctionReferenceAdapter(1, findAndPickModel,
                                    FindAndPickUseCaseViewModel.class, "onCounterPlus",
                                    "onCounterPlus(Ljava/lang/String;)V", 0, 4);
                            runtime.updateRememberedValue(plusValue);
                        }
                        FunctionDescriptor onCounterPlus = (FunctionDescriptor) plusValue;
                        runtime.endReplaceableGroup(false);

                        runtime.startReplaceableGroup(5004770);
                        boolean manualChanged = runtime.changedInstance(findAndPickModel);
                        Object manualValue = runtime.rememberedValue();
                        if (manualChanged || manualValue == composerEmptyMarker) {
                            manualValue = new FunctionReferenceAdapter(1, findAndPickModel,
                                    FindAndPickUseCaseViewModel.class, "onCounterManual",
                                    "onCounterManual(Ljava/lang/String;)V", 0, 5);
                            runtime.updateRememberedValue(manualValue);
                        }
                        FunctionDescriptor onCounterManual = (FunctionDescriptor) manualValue;
                        runtime.endReplaceableGroup(false);

                        // Reset and submit are cast to Function0 here, and in the sheet call they
                        // come before onSheetAction, unlike the multiple-scanning call where the
                        // sheet action comes first.
                        Function0 resetAction = (Function0) onResetClick;
                        Function0 submitAction = (Function0) onSubmitClick;
                        runtime.startReplaceableGroup(-1633490746);
                        boolean sheetChanged = runtime.changedInstance(coroutineScope) | runtime.changed(sheetState);
                        Object sheetValue = runtime.rememberedValue();
                        if (sheetChanged || sheetValue == composerEmptyMarker) {
                            sheetValue = new DrawAdapter(coroutineScope, sheetState, 1);
                            runtime.updateRememberedValue(sheetValue);
                        }
                        Function0 onSheetAction = (Function0) sheetValue;
                        runtime.endReplaceableGroup(false);

                        // Gets the four state holders in barcodes, count, submit-enabled,
                        // requested-count order, then the three no-argument actions and the four
                        // String callbacks.
                        FindAndPickBottomSheetKt.FindAndPickBottomSheet(modifier, mode, barcodesState, countState,
                                submitEnabledState, requestedCountState, resetAction, submitAction, onSheetAction,
                                (Function1) onItemReset, (Function1) onCounterPlus,
                                (Function1) onCounterMinus, (Function1) onCounterManual, runtime, 0, 0, 0);
                        runtime.endReplaceableGroup(false);
                    } else {
                        // Neither subtype: an empty group with its own key is still opened and
                        // closed so the structure stays balanced, and nothing is emitted.
                        runtime.startReplaceableGroup(-570548934);
                        runtime.endReplaceableGroup(false);
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 1 expects a GalleroAlertDialog in primary and Function0 callbacks in the
            // other three fields.
            case 1: {
                // Same flag merge as variant 0, applied to the modifier; when the skip test fails,
                // the dialog and its three callbacks are forwarded unchanged.
                ComposeModifier modifier = (ComposeModifier) obj;
                ComposableContext composer = (ComposableContext) obj2;
                int changedFlags = ((Number) obj3).intValue();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= ((ComposerRuntime) composer).changed(modifier) ? 4 : 2;
                }
                ComposerRuntime runtime;
                if ((changedFlags & 0x13) == 18 && (runtime = (ComposerRuntime) composer).getSkipping()) {
                    runtime.skipToGroupEnd();
                } else {
                    // Only bits 1 to 3 of the flags go through the 0xe mask, the bits that hold
                    // the modifier verdict merged above. Example: flags 22 become 22 & 14 = 6.
                    AlertDialogHost.content(modifier, (GalleroAlertDialog) primary, (Function0) secondary,
                            (Function0) tertiary, (Function0) quaternary, composer, changedFlags & 0xe);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The first argument is a size source whose packed long value, read after a
                // PackedSize cast, holds the layout constraints; PackedConstraints extracts max
                // width and height from it.
                SizeSource sizeSource = (SizeSource) obj;
                ComposableContext composer = (ComposableContext) obj2;
                int changedFlags = ((Number) obj3).intValue();
                ScanMode scanMode = (ScanMode) tertiary;
                Density density = (Density) quaternary;
                FinderCoreMath finderCoreMath = (FinderCoreMath) primary;
                OverlayParams overlayParams = (OverlayParams) secondary;
                // Zero change flags handed to every nested content lambda below, so none of them
                // receives a verdict about its inputs.
                Integer noChanges = 0;
                ComposerRuntime runtime = (ComposerRuntime) composer;
                if ((changedFlags & 6) == 0) {
                    changedFlags |= runtime.changed(sizeSource) ? 4 : 2;
                }
                if ((changedFlags & 0x13) == 18 && runtime.getSkipping()) {
                    runtime.skipToGroupEnd();
                } else {
                    // The finder insets holder is created only once, from the first constraints
                    // seen: bounds built from 0, 0 and that pass's max width and height. Later
                    // passes reuse it whatever the constraints, so only writes to the holder
                    // change it; the holder is handed to the effect built just below.
                    runtime.startReplaceableGroup(1849434622);
                    Object insetsValue = runtime.rememberedValue();
                    if (insetsValue == composerEmptyMarker) {
                        long initialConstraints = ((PackedSize) sizeSource).value;
                        insetsValue = androidx.compose.runtime.d.h(IntBounds.of(0, 0,
                                PackedConstraints.maxWidth(initialConstraints),
                                PackedConstraints.maxHeight(initialConstraints)));
                        runtime.updateRememberedValue(insetsValue);
                    }
                    // Cast to MutableFlag but used as a StateHolder; the geometry below reads it
                    // four times through getValue.
                    StateHolder finderInsets = (MutableFlag) insetsValue;
                    runtime.endReplaceableGroup(false);

                    runtime.startReplaceableGroup(-1633490746);
                    // This effect block captures the insets holder and is rebuilt when the
                    // FinderCoreMath instance changes, the same value it is launched with as key.
                    boolean mathChanged = runtime.changedInstance(finderCoreMath);
                    Object insetsEffect = runtime.rememberedValue();
                    if (mathChanged || insetsEffect == composerEmptyMarker) {
                        insetsEffect = new SideEffectAdapter(finderCoreMath, finderInsets, null, 23);
                        runtime.updateRememberedValue(insetsEffect);
                    }
                    ComposeLambda2 insetsBlock = (ComposeLambda2) insetsEffect;
                    runtime.endReplaceableGroup(false);
                    ComposeEffectRunner.launchEffect(runtime, insetsBlock, finderCoreMath);

                    long constraints = ((PackedSize) sizeSource).value;
                    PackedConstraints constraintsKey = new PackedConstraints(constraints);
                    runtime.startReplaceableGroup(-1633490746);
                    // Reuses the size-source verdict from the flag merge instead of asking the
                    // runtime again: (flags & 0xe) == 4 holds when bits 1 to 3 equal 4, as after a
                    // changed size source at the merge. Example: flags 4 or 20 give true, 2 or 18
                    // give false.
                    boolean sizeChanged = runtime.changedInstance(finderCoreMath) | (changedFlags & 0xe) == 4;
                    Object sizeEffect = runtime.rememberedValue();
                    if (sizeChanged || sizeEffect == composerEmptyMarker) {
                        sizeEffect = new SideEffectAdapter(finderCoreMath, sizeSource, null, 24);
                        runtime.updateRememberedValue(sizeEffect);
                    }
                    ComposeLambda2 sizeBlock = (ComposeLambda2) sizeEffect;
                    runtime.endReplaceableGroup(false);
                    // Keyed on the constraints wrapped in PackedConstraints, so this launch is
                    // tied to the size value rather than to the size source object.
                    ComposeEffectRunner.launchEffect(runtime, sizeBlock, constraintsKey);

                    FinderLayout firstLayoutKey = overlayParams.firstLayoutKey;
                    ContentPadding contentPadding = overlayParams.contentPadding;
                    FinderStyle secondLayoutKey = overlayParams.secondLayoutKey;
                    runtime.startReplaceableGroup(-1746271574);
                    // Scan mode is compared by its ordinal through changedInt, so two ScanMode
                    // values count as different when their positions in the enum differ.
                    boolean updateChanged = runtime.changedInstance(finderCoreMath)
                            | runtime.changedInstance(overlayParams) | runtime.changedInt(scanMode.ordinal());
                    Object updateEffect = runtime.rememberedValue();
                    if (updateChanged || updateEffect == composerEmptyMarker) {
                        updateEffect = new FinderUpdateEffect(finderCoreMath, overlayParams, scanMode, null);
                        runtime.updateRememberedValue(updateEffect);
                    }
                    ComposeLambda2 updateBlock = (ComposeLambda2) updateEffect;
                    runtime.endReplaceableGroup(false);
                    // The update block is rebuilt on model, params or scan-mode changes, but it is
                    // launched through launchEffectWithKeys with the params' two layout fields as
                    // keys, not with the inputs that decide when the block is rebuilt.
                    ComposeEffectRunner.launchEffectWithKeys(firstLayoutKey, secondLayoutKey, updateBlock, runtime);

                    // Four keys for the finder effect: the first is null and the rest are the
                    // params' three finder fields; Arrays.copyOf below makes a length-4 copy
                    // before they are checked.
                    Object[] effectKeys = {null, overlayParams.firstFinderKey, overlayParams.secondFinderKey,
                            overlayParams.thirdFinderKey};
                    runtime.startReplaceableGroup(-1224400529);
                    boolean finderChanged = runtime.changedInstance(finderCoreMath) | runtime.changed(density)
                            | runtime.changedInstance(overlayParams) | runtime.changedInt(scanMode.ordinal());
                    Object finderEffect = runtime.rememberedValue();
                    if (finderChanged || finderEffect == composerEmptyMarker) {
                        finderEffect = new FinderInsetsEffect(finderCoreMath, density, overlayParams, scanMode, null,
                                0);
                        runtime.updateRememberedValue(finderEffect);
                    }
                    ComposeLambda2 finderBlock = (ComposeLambda2) finderEffect;
                    runtime.endReplaceableGroup(false);
                    // Unlike the other effects, this one is launched inline: each of the four keys
                    // goes through runtime.changed, the results are ORed, and a new EffectLauncher
                    // over the effect context and finder block is stored when any key changed or
                    // the slot is empty. The null first key is passed to changed like the others.
                    EffectContext effectContext = runtime.effectContext;
                    Object[] keys = Arrays.copyOf(effectKeys, 4);
                    boolean keysChanged = false;
                    for (Object key : keys) {
                        keysChanged |= runtime.changed(key);
                    }
                    Object launcher = runtime.rememberedValue();
                    if (keysChanged || launcher == composerEmptyMarker) {
                        runtime.updateRememberedValue(new EffectLauncher(effectContext, finderBlock));
                    }

                    runtime.startReplaceableGroup(-1224400529);
                    boolean paddingChanged = runtime.changedInstance(finderCoreMath) | runtime.changed(density)
                            | runtime.changedInstance(overlayParams) | runtime.changedInt(scanMode.ordinal());
                    Object paddingEffect = runtime.rememberedValue();
                    // This FinderInsetsEffect differs from the one above only in its last
                    // argument, 1, and is launched keyed on the content padding rather than the
                    // finder keys.
                    if (paddingChanged || paddingEffect == composerEmptyMarker) {
                        paddingEffect = new FinderInsetsEffect(finderCoreMath, density, overlayParams, scanMode, null,
                                1);
                        runtime.updateRememberedValue(paddingEffect);
                    }
                    ComposeLambda2 paddingBlock = (ComposeLambda2) paddingEffect;
                    runtime.endReplaceableGroup(false);
                    ComposeEffectRunner.launchEffect(runtime, paddingBlock, contentPadding);

                    // Geometry in dp: the right and bottom insets are measured from the far edges,
                    // so right is maxWidth minus the right inset and bottom is maxHeight minus the
                    // bottom inset. Example with a toDp that halves pixels, constraints 1080 by
                    // 1920 and insets top 200, bottom 400, left 40, right 40: maxWidth 540,
                    // maxHeight 960, top 100, left 20, right 520, finderWidth 500, bottom 760,
                    // finderHeight 660.
                    float maxHeight = density.toDp(PackedConstraints.maxHeight(constraints));
                    float maxWidth = density.toDp(PackedConstraints.maxWidth(constraints));
                    float top = density.toDp(((IntBounds) finderInsets.getValue()).top);
                    float bottomInset = density.toDp(((IntBounds) finderInsets.getValue()).bottom);
                    float left = density.toDp(((IntBounds) finderInsets.getValue()).left);
                    float right = maxWidth - density.toDp(((IntBounds) finderInsets.getValue()).right);
                    float finderWidth = right - left;
                    float bottom = maxHeight - bottomInset;
                    float finderHeight = bottom - top;

                    // One fill modifier and default alignment serve all five boxes; the background
                    // and overlay boxes use the fill directly, while the three areas between them
                    // build their own modifiers.
                    FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
                    LayoutAlignment alignment = Alignments.DEFAULT;

                    // Background layer covering the whole area
                    LayoutMeasurePolicy backgroundPolicy = BoxLayout.measurePolicy(alignment, false);
                    // Each of the five boxes is emitted with the same steps in this order: read
                    // the key hash, local map and materialized modifier, start a reusable node,
                    // create it when inserting or reuse it otherwise, set measure policy, locals,
                    // key hash and modifier, run the content, then end with
                    // endReplaceableGroup(true). The key hash is reapplied only when inserting or
                    // when the stored value differs from it.
                    int backgroundKeyHash = CompositeKeys.currentKeyHash(runtime);
                    LocalValueMap backgroundLocals = runtime.currentLocalMap();
                    ComposeModifier backgroundModifier = ModifierMaterializer.materialize(runtime, fillMaxSize);
                    NodeFactory nodeFactory = UiNodeOps.CONSTRUCTOR;
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory);
                    } else {
                        runtime.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                    NodeUpdater.set(runtime, setMeasurePolicy, backgroundPolicy);
                    NodeSetter setLocalMap = UiNodeOps.SET_LOCAL_MAP;
                    NodeUpdater.set(runtime, setLocalMap, backgroundLocals);
                    NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), backgroundKeyHash)) {
                        ComposeHelpers.applyKeyHash(backgroundKeyHash, runtime, backgroundKeyHash, setKeyHash);
                    }
                    NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
                    NodeUpdater.set(runtime, setModifier, backgroundModifier);
                    runtime.startReplaceableGroup(-1224400529);
                    // The draw lambda captures params, the four finder floats and density, so it
                    // is rebuilt when any of them changes; moving the finder by changing left from
                    // 20 to 30 yields a new BackgroundDrawLambda on that pass.
                    boolean drawChanged = runtime.changedInstance(overlayParams) | runtime.changedFloat(left)
                            | runtime.changedFloat(top) | runtime.changedFloat(finderWidth)
                            | runtime.changedFloat(finderHeight) | runtime.changed(density);
                    Object drawValue = runtime.rememberedValue();
                    if (drawChanged || drawValue == composerEmptyMarker) {
                        drawValue = new BackgroundDrawLambda(overlayParams, left, top, finderWidth, finderHeight,
                                density);
                        runtime.updateRememberedValue(drawValue);
                    }
                    Function1 onDraw = (Function1) drawValue;
                    runtime.endReplaceableGroup(false);
                    // The canvas fills the box and is emitted before the optional background
                    // content inside the same box.
                    CanvasHost.canvas(fillMaxSize, onDraw, runtime, 6);
                    Function3 backgroundContent = overlayParams.backgroundContent;
                    runtime.startReplaceableGroup(-1367496063);
                    // Optional; when set it receives a FinderRect of edges, left, top, right and
                    // bottom, not a width and height, e.g. 20, 100, 520, 760 from the example
                    // above.
                    if (backgroundContent != null) {
                        backgroundContent.invoke(new FinderRect(left, top, right, bottom), runtime, noChanges);
                    }
                    runtime.endReplaceableGroup(false);
                    // Node blocks end with true and plain groups with false; this one closes the
                    // background box begun at its reusable node.
                    runtime.endReplaceableGroup(true);

                    // Area above the finder
                    ComposeModifier topArea = androidx.compose.foundation.layout.c.b(
                            androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.b.e(0.0F,
                                    contentPadding.calculateTopPadding()), top - contentPadding.calculateTopPadding()),
                            1.0F);
                    // The area above the finder is built from the content padding's top value and
                    // top minus that value, e.g. padding 24 and top 100 give 24 and 76. Its
                    // semantics configurer has no inputs, so it is built once while the slot is
                    // empty and reused after; each of the three areas gets its own configurer.
                    runtime.startReplaceableGroup(1849434622);
                    Object topSemanticsValue = runtime.rememberedValue();
                    if (topSemanticsValue == composerEmptyMarker) {
                        topSemanticsValue = new SemanticsConfigurer(13);
                        runtime.updateRememberedValue(topSemanticsValue);
                    }
                    Function1 topSemantics = (Function1) topSemanticsValue;
                    runtime.endReplaceableGroup(false);
                    ComposeModifier topModifier = ModifierSemantics.semantics(topArea, false, topSemantics);
                    LayoutMeasurePolicy topPolicy = BoxLayout.measurePolicy(alignment, false);
                    int topKeyHash = CompositeKeys.currentKeyHash(runtime);
                    LocalValueMap topLocals = runtime.currentLocalMap();
                    ComposeModifier topMaterialized = ModifierMaterializer.materialize(runtime, topModifier);
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory);
                    } else {
                        runtime.useNode();
                    }
                    NodeUpdater.set(runtime, setMeasurePolicy, topPolicy);
                    NodeUpdater.set(runtime, setLocalMap, topLocals);
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), topKeyHash)) {
                        ComposeHelpers.applyKeyHash(topKeyHash, runtime, topKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(runtime, setModifier, topMaterialized);
                    // Optional content for the area above the finder, called with the runtime and
                    // zero flags; when null the surrounding group is still opened and closed.
                    ComposeLambda2 topContent = overlayParams.topContent;
                    runtime.startReplaceableGroup(1421214105);
                    if (topContent != null) {
                        topContent.invoke(runtime, noChanges);
                    }
                    runtime.endReplaceableGroup(false);
                    runtime.endReplaceableGroup(true);

                    // The finder area itself
                    ComposeModifier finderArea = androidx.compose.foundation.layout.c.h(
                            androidx.compose.foundation.layout.b.e(left, top), finderWidth, finderHeight);
                    // The finder box is built from left and top plus finderWidth and finderHeight,
                    // e.g. 20, 100, 500 and 660 from the example; its semantics configurer is
                    // created once, like the top one.
                    runtime.startReplaceableGroup(1849434622);
                    Object finderSemanticsValue = runtime.rememberedValue();
                    if (finderSemanticsValue == composerEmptyMarker) {
                        finderSemanticsValue = new SemanticsConfigurer(14);
                        runtime.updateRememberedValue(finderSemanticsValue);
                    }
                    Function1 finderSemantics = (Function1) finderSemanticsValue;
                    runtime.endReplaceableGroup(false);
                    ComposeModifier finderModifier = ModifierSemantics.semantics(finderArea, false, finderSemantics);
                    LayoutMeasurePolicy finderPolicy = BoxLayout.measurePolicy(alignment, false);
                    int finderKeyHash = CompositeKeys.currentKeyHash(runtime);
                    LocalValueMap finderLocals = runtime.currentLocalMap();
                    ComposeModifier finderMaterialized = ModifierMaterializer.materialize(runtime, finderModifier);
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory);
                    } else {
                        runtime.useNode();
                    }
                    NodeUpdater.set(runtime, setMeasurePolicy, finderPolicy);
                    NodeUpdater.set(runtime, setLocalMap, finderLocals);
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), finderKeyHash)) {
                        ComposeHelpers.applyKeyHash(finderKeyHash, runtime, finderKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(runtime, setModifier, finderMaterialized);
                    // Optional content placed in the finder box; it is skipped when null, but its
                    // group is still opened and closed.
                    ComposeLambda2 finderContent = overlayParams.finderContent;
                    runtime.startReplaceableGroup(-661336198);
                    if (finderContent != null) {
                        finderContent.invoke(runtime, noChanges);
                    }
                    runtime.endReplaceableGroup(false);
                    runtime.endReplaceableGroup(true);

                    // Area below the finder
                    ComposeModifier bottomArea = androidx.compose.foundation.layout.c.c(
                            androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.b.e(0.0F,
                                    top + finderHeight), 1.0F), bottomInset - contentPadding.calculateBottomPadding());
                    // The area below starts at top plus finderHeight, which equals bottom, and its
                    // extent is the bottom inset minus the content's bottom padding, e.g. 200
                    // minus 24 gives 176.
                    runtime.startReplaceableGroup(1849434622);
                    Object bottomSemanticsValue = runtime.rememberedValue();
                    if (bottomSemanticsValue == composerEmptyMarker) {
                        bottomSemanticsValue = new SemanticsConfigurer(15);
                        runtime.updateRememberedValue(bottomSemanticsValue);
                    }
                    Function1 bottomSemantics = (Function1) bottomSemanticsValue;
                    runtime.endReplaceableGroup(false);
                    ComposeModifier bottomModifier = ModifierSemantics.semantics(bottomArea, false, bottomSemantics);
                    LayoutMeasurePolicy bottomPolicy = BoxLayout.measurePolicy(alignment, false);
                    int bottomKeyHash = CompositeKeys.currentKeyHash(runtime);
                    LocalValueMap bottomLocals = runtime.currentLocalMap();
                    ComposeModifier bottomMaterialized = ModifierMaterializer.materialize(runtime, bottomModifier);
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory);
                    } else {
                        runtime.useNode();
                    }
                    NodeUpdater.set(runtime, setMeasurePolicy, bottomPolicy);
                    NodeUpdater.set(runtime, setLocalMap, bottomLocals);
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), bottomKeyHash)) {
                        ComposeHelpers.applyKeyHash(bottomKeyHash, runtime, bottomKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(runtime, setModifier, bottomMaterialized);
                    ComposeLambda2 bottomContent = overlayParams.bottomContent;
                    runtime.startReplaceableGroup(1551078395);
                    if (bottomContent != null) {
                        bottomContent.invoke(runtime, noChanges);
                    }
                    runtime.endReplaceableGroup(false);
                    runtime.endReplaceableGroup(true);

                    // Overlay layer covering the whole area
                    LayoutMeasurePolicy overlayPolicy = BoxLayout.measurePolicy(alignment, false);
                    // The overlay box repeats the background box's fill and node steps without a
                    // canvas and is emitted last, after the three areas; its optional content gets
                    // the same FinderRect edges as the background content.
                    int overlayKeyHash = CompositeKeys.currentKeyHash(runtime);
                    LocalValueMap overlayLocals = runtime.currentLocalMap();
                    ComposeModifier overlayMaterialized = ModifierMaterializer.materialize(runtime, fillMaxSize);
                    runtime.startReusableNode();
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory);
                    } else {
                        runtime.useNode();
                    }
                    NodeUpdater.set(runtime, setMeasurePolicy, overlayPolicy);
                    NodeUpdater.set(runtime, setLocalMap, overlayLocals);
                    if (runtime.inserting || !Intrinsics.areEqual(runtime.rememberedValue(), overlayKeyHash)) {
                        ComposeHelpers.applyKeyHash(overlayKeyHash, runtime, overlayKeyHash, setKeyHash);
                    }
                    NodeUpdater.set(runtime, setModifier, overlayMaterialized);
                    Function3 overlayContent = overlayParams.overlayContent;
                    runtime.startReplaceableGroup(-531472517);
                    if (overlayContent != null) {
                        overlayContent.invoke(new FinderRect(left, top, right, bottom), runtime, noChanges);
                    }
                    runtime.endReplaceableGroup(false);
                    runtime.endReplaceableGroup(true);
                }
                // Returned after the skip path or after all five boxes have been emitted.
                return Unit.INSTANCE;
            }
        }
    }
}
