/*
 * Renders one barcode list row in Jetpack Compose from the values captured in the constructor. The
 * row holds a status indicator strip, an optional thumbnail, a title and subtitle column, and an
 * optional manual-count control. The indicator color depends on how the barcode's count compares
 * with its expected count. Each layout node is emitted by the same steps: start a reusable node,
 * then create it on first insertion or reuse it afterwards. Its measure policy, composition
 * locals, key hash and modifier are then set, and every opened group is closed in reverse order
 * before the method returns.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeListCellKt;
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent;
import io.gallero.sdk.ui_v2.common.GalleroColor;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compose content lambda taking a composer and changed flags. Every field is assigned once in the
 * constructor and only read during invoke, so the same captured data is rendered on each
 * recomposition.
 */
public final class BarcodeListCellLambda implements TwoArgFunction {
    public final BarcodeFormattedData $barcodeData;
    public final GalleroColor $emptyOutlineCountColor;
    public final boolean $manualCountEnabled;
    public final GalleroColor $outlineCountColor;
    public final GalleroColor $partiallyOutlineCountColor;
    public final Function1 $galleroToolbarColors;
    public final SheetContent $sheetContent;
    public final GalleroColor $successOutlineCountColor;
    public final Function1 $uiCustomizationConfig;
    public final Function1 $viewModel;

    public BarcodeListCellLambda(final BarcodeFormattedData $barcodeData, final GalleroColor $emptyOutlineCountColor, final GalleroColor $partiallyOutlineCountColor, final GalleroColor $successOutlineCountColor, final SheetContent $sheetContent, final boolean $manualCountEnabled, final GalleroColor $outlineCountColor, final Function1 $viewModel, final Function1 $uiCustomizationConfig, final Function1 $galleroToolbarColors) {
        this.$barcodeData = $barcodeData;
        this.$emptyOutlineCountColor = $emptyOutlineCountColor;
        this.$partiallyOutlineCountColor = $partiallyOutlineCountColor;
        this.$successOutlineCountColor = $successOutlineCountColor;
        this.$sheetContent = $sheetContent;
        this.$manualCountEnabled = $manualCountEnabled;
        this.$outlineCountColor = $outlineCountColor;
        this.$viewModel = $viewModel;
        this.$uiCustomizationConfig = $uiCustomizationConfig;
        this.$galleroToolbarColors = $galleroToolbarColors;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        ComposableContext composer = (ComposableContext) composerObject;
        ComposableContextImpl skippingComposer;
        // When the low two bits of the changed flags equal 2 and the composer reports it may skip,
        // nothing is emitted and the composer jumps past this group. Otherwise the whole row is
        // rebuilt.
        if ((((Number) changedFlags).intValue() & 3) == 2 && (skippingComposer = (ComposableContextImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
            ModifierChain rowModifier = androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.c.b(modifierRoot, 1.0F));
            AlignmentValue rowAlign = Alignments.rowAlign;
            ArrangementSpec rowArrangement = Arrangements.rowArrangement;
            // The outer row and the inner row both use this arrangement and alignment, so their
            // children are placed the same way.
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlign, composer, 0);
            int rowKeyHash = CompositeKeys.currentKeyHash(composer);
            ComposableContextImpl composerImpl = (ComposableContextImpl) composer;
            CompositionLocalScope rowLocals = composerImpl.getCurrentCompositionLocalScope();
            ModifierChain rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            NodeConstructor nodeConstructor = NodeSetters.nodeConstructor;
            // Node setup must follow this order: start the node, create it when inserting or reuse
            // it otherwise, then apply the node setters. Applying the setters before
            // startReusableNode would target the wrong node.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            NodeUpdater.set(composer, setLocals, rowLocals);
            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            // The composite key hash is written only on first insertion or when the remembered
            // hash differs from the current one, which avoids redundant updates on recomposition.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                NodeHelpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composer, setModifier, rowMaterialized);
            BarcodeFormattedData barcodeData = this.$barcodeData;
            long indicatorColor;
            // The indicator color is chosen by count: a count of zero or less uses the empty
            // color, a count above zero but below the expected count uses the partial color, and
            // anything else uses the success color. For example, with an expected count of 5, a
            // count of 0 gives empty, 3 gives partial and 5 gives success.
            if (barcodeData.getCount() <= 0) {
                // Each branch opens a replace group with its own key, so the composer keeps the
                // state of one color branch apart from the others.
                composerImpl.startReplaceGroup(-167018809);
                indicatorColor = $emptyOutlineCountColor.colorOrPalette_WaAFU9c(composer, 0);
                composerImpl.endGroup(false);
            } else if (barcodeData.getCount() < barcodeData.getExpectedCount()) {
                composerImpl.startReplaceGroup(-167014937);
                indicatorColor = $partiallyOutlineCountColor.colorOrPalette_WaAFU9c(composer, 0);
                composerImpl.endGroup(false);
            } else {
                if (barcodeData.getCount() < barcodeData.getExpectedCount()) {
                    composerImpl.startReplaceGroup(-167009561);
                    composerImpl.endGroup(false);
                    ErrorHandler.illegalState(StringConcat.join("Invalid cell count state: count = ", barcodeData.getCount(), barcodeData.getExpectedCount(),
                            ", expected = "));
                    return null;
                }
                // This branch is reached when the count is at least the expected count, for
                // example count 6 and expected 5, and it yields the success color.
                composerImpl.startReplaceGroup(-167011001);
                indicatorColor = $successOutlineCountColor.colorOrPalette_WaAFU9c(composer, 0);
                composerImpl.endGroup(false);
            }
            // A spacer sized with 4.0F and filled with indicatorColor in the default shape forms
            // the colored status strip at the row's leading edge.
            Spacers.spacer(composer,
                    androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.k(modifierRoot, 4.0F)
                    .then(androidx.compose.foundation.layout.c.b), indicatorColor, Shapes.defaultShape));
            ModifierChain innerRowModifier = androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.b.g(modifierRoot, 16.0F), 1.0F);
            RowMeasurePolicy innerRowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlign, composer, 0);
            int innerRowKeyHash = CompositeKeys.currentKeyHash(composer);
            CompositionLocalScope innerRowLocals = composerImpl.getCurrentCompositionLocalScope();
            ModifierChain innerRowMaterialized = ModifierMaterializer.materialize(composer, innerRowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, innerRowPolicy);
            NodeUpdater.set(composer, setLocals, innerRowLocals);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), innerRowKeyHash)) {
                NodeHelpers.updateCompositeKeyHash(innerRowKeyHash, composerImpl, innerRowKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(composer, setModifier, innerRowMaterialized);
            // The Android Context is read from the composition locals because the image request
            // builder needs it to load remote images.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b);
            composerImpl.startReplaceGroup(1539057141);
            SheetContent sheetContent = this.$sheetContent;
            // The thumbnail slot appears only when the sheet configuration enables it. Its content
            // is chosen in three ways. A non-empty image string other than the literal
            // "BARCODE_IMAGE" is loaded asynchronously. "BARCODE_IMAGE" together with a non-null
            // bitmap draws that bitmap. Every other case, including a null or empty string or
            // "BARCODE_IMAGE" with no bitmap, shows a placeholder.
            if (sheetContent.getBarcodeItemImageVisible()) {
                String barcodeImage = barcodeData.getBarcodeImage();
                EmptyMarker empty = ComposerKeys.empty;
                if (barcodeImage != null && barcodeImage.length() != 0 && !Intrinsics.areEqual(barcodeData.getBarcodeImage(), "BARCODE_IMAGE")) {
                    composerImpl.startReplaceGroup(466334415);
                    ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(context);
                    imageRequestBuilder.data = barcodeData.getBarcodeImage();
                    composerImpl.startReplaceGroup(1849434622);
                    Object remembered = composerImpl.rememberedValue();
                    // The empty marker means nothing has been remembered at this slot yet, so the
                    // color selector is created once and then reused on later recompositions
                    // instead of being reallocated.
                    if (remembered == empty) {
                        remembered = new ThemeColorLambda(15);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 colorSelector = (Function1) remembered;
                    composerImpl.endGroup(false);
                    // The theme color picked by the selector is converted to an ARGB int so it can
                    // back a platform ColorDrawable shown while the image loads.
                    int placeholderColor = ColorConversions.toArgb(ThemeColors.resolve(colorSelector, composer));
                    imageRequestBuilder.placeholder = new ColorDrawable(placeholderColor);
                    imageRequestBuilder.placeholderId = 0;
                    // The image is sized with 42.0F and clipped to a rounded shape of radius 4.0F.
                    // The bitmap and placeholder branches use the same modifier, so the slot keeps
                    // one size whichever branch runs.
                    AsyncImages.render(imageRequestBuilder.build(), Clipping.clip(androidx.compose.foundation.layout.c.g(modifierRoot, 42.0F), RoundedShapes.rounded(4.0F)), composer, 1572912);
                    composerImpl.endGroup(false);
                } else if (Intrinsics.areEqual(barcodeData.getBarcodeImage(), "BARCODE_IMAGE") && barcodeData.getBarcodeImageBitmap() != null) {
                    composerImpl.startReplaceGroup(467118033);
                    Bitmap barcodeImageBitmap = barcodeData.getBarcodeImageBitmap();
                    Images.image(new BitmapImage(barcodeImageBitmap),
                            Clipping.clip(androidx.compose.foundation.layout.c.g(modifierRoot, 42.0F), RoundedShapes.rounded(4.0F)), composer, 24624);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(467535572);
                    ModifierChain placeholderModifier = Clipping.clip(androidx.compose.foundation.layout.c.g(modifierRoot, 42.0F), RoundedShapes.rounded(4.0F));
                    composerImpl.startReplaceGroup(1849434622);
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = new ThemeColorLambda(16);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 colorSelector = (Function1) remembered;
                    composerImpl.endGroup(false);
                    PlaceholderImage.render(androidx.compose.foundation.a.b(placeholderModifier, ThemeColors.resolve(colorSelector, composer), RoundedShapes.rounded(4.0F)), composer, 0);
                    composerImpl.endGroup(false);
                }
                // A 16.0F spacer separates the thumbnail from the text column. It is emitted only
                // when the thumbnail slot is visible.
                Spacers.spacer(composer, androidx.compose.foundation.layout.c.k(modifierRoot, 16.0F));
            }
            // This closes the group opened before the visibility check. It runs whether or not the
            // thumbnail is shown, so the group structure stays balanced.
            composerImpl.endGroup(false);
            // The text column's modifier is applied in the row scope, so the column's size is
            // negotiated with its row siblings.
            ModifierChain columnModifier = RowScopeModifier.applyTo(androidx.compose.foundation.layout.c.m(modifierRoot, 3));
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.columnArrangement, Alignments.columnAlign, composer, 6);
            int columnKeyHash = CompositeKeys.currentKeyHash(composer);
            CompositionLocalScope columnLocals = composerImpl.getCurrentCompositionLocalScope();
            ModifierChain columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composer, setLocals, columnLocals);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                NodeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(composer, setModifier, columnMaterialized);
            composerImpl.startReplaceGroup(-842344511);
            // The title is emitted only when its configuration marks it visible. A 4.0F spacer
            // then separates it from the subtitle.
            if (sheetContent.getBarcodeItemTitle().getVisible()) {
                TextViews.text(barcodeData.getTitle(), null, sheetContent.getBarcodeItemTitle().getColor().colorOrPalette_WaAFU9c(composer, 0), 0L, 0L,
                        null, 0L, 2, false, 1, 0, TextStyles.resolve(((ThemeValues) composerImpl.consume(ThemeColors.localTheme)).typography.titleStyle, sheetContent.getBarcodeItemTitle(), composer), composer, 0,
                        3120, 55290);
                Spacers.spacer(composer, androidx.compose.foundation.layout.c.c(modifierRoot, 4.0F));
            }
            composerImpl.endGroup(false);
            composerImpl.startReplaceGroup(-842326179);
            if (sheetContent.getBarcodeItemSubtitle().getVisible()) {
                // The subtitle configuration resolves to a format string that receives the count
                // and the expected count as two integer arguments. For example, a template "%d of
                // %d" with count 3 and expected count 5 renders "3 of 5". String.format throws if
                // the template asks for more arguments than these two.
                TextViews.text(String.format(TextResolver.resolve(sheetContent.getBarcodeItemSubtitle(), composer),
                        Arrays.copyOf(new Object[]{Integer.valueOf(barcodeData.getCount()),
                        Integer.valueOf(barcodeData.getExpectedCount())}, 2)), null,
                        sheetContent.getBarcodeItemSubtitle().getColor().colorOrPalette_WaAFU9c(composer, 0), 0L, 0L, null, 0L, 2,
                        false, 1, 0, TextStyles.resolve(((ThemeValues) composerImpl.consume(ThemeColors.localTheme)).typography.subtitleStyle, sheetContent.getBarcodeItemSubtitle(), composer), composer, 0, 3120,
                        55290);
            }
            composerImpl.endGroup(false);
            // The false call closes the subtitle group. The true call closes the column node
            // opened for the text.
            composerImpl.endGroup(true);
            composerImpl.startReplaceGroup(1539166462);
            // The manual-count control is placed after a 16.0F spacer. It receives the counts and
            // the barcode's uuid, so it can identify the item, along with the captured callbacks.
            if (this.$manualCountEnabled) {
                Spacers.spacer(composer, androidx.compose.foundation.layout.c.k(modifierRoot, 16.0F));
                GalleroColor manualCountOutlineColor = sheetContent.getManualCountOutlineColor();
                int count = barcodeData.getCount();
                int expectedCount = barcodeData.getExpectedCount();
                String uuid = barcodeData.getUuid();
                BarcodeListCellKt.BarcodeListItemCounter(null, $outlineCountColor, manualCountOutlineColor, count, expectedCount, uuid,
                        this.$viewModel, this.$uiCustomizationConfig, $galleroToolbarColors, composer, 0, 1);
            }
            // These three calls close, in order, the manual-count group, the inner row node and
            // the outer row node.
            composerImpl.endGroup(false);
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
        }
        return Unit.INSTANCE;
    }
}
