/*
 * Compose content lambda that draws one row of a barcode list in one of two modes, fixed by the
 * constructor used. One mode forwards every stored field to BarcodeListCell. The other emits the
 * row itself: a Row node holding an optional image, a Column with optional title, subtitle and
 * item counter, and an optional count box. SheetContent supplies visibility, colors and text
 * settings, and BarcodeFormattedData supplies per-item image, texts, count and uuid. Every node
 * and conditional block opens a composer group that must be closed in matching order.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeListCellContent implements Function2 {
    // 0 draws the cell content, 1 delegates to BarcodeListCell
    public final int variant;
    /**
     * Source of the visibility flags, colors and text style settings for the image, title,
     * subtitle and manual counter.
     */
    public final SheetContent sheetContent;
    /**
     * When true, a box showing the item's count is emitted as the last child of the row.
     */
    public final boolean showCount;
    /**
     * Turns on the counter block below the texts and raises the image and count box size from 42
     * to 82.
     */
    public final boolean counterEnabled;
    /**
     * Per-item source of the image string or bitmap, title, subtitle, count and uuid.
     */
    public final BarcodeFormattedData formattedData;
    /**
     * Used only by the counter; the row itself draws nothing with it.
     */
    public final GalleroColor highlightColor;
    /**
     * None of the three callbacks is called here: they go to the counter in variant 0 or to
     * BarcodeListCell in variant 1.
     */
    public final Function1 onDecrement;
    public final Function1 onIncrement;
    public final Function1 onItemClick;

    /**
     * Picked when SheetContent is the first argument, and builds the forwarding variant. The other
     * constructor takes counterEnabled first, so swapping the first two arguments switches the
     * mode.
     */
    public BarcodeListCellContent(SheetContent sheetContent, boolean counterEnabled, boolean showCount, GalleroColor highlightColor, BarcodeFormattedData formattedData, Function1 onItemClick, Function1 onIncrement, Function1 onDecrement) {
        variant = 1;

        this.sheetContent = sheetContent;
        this.counterEnabled = counterEnabled;
        this.showCount = showCount;
        this.highlightColor = highlightColor;
        this.formattedData = formattedData;
        this.onItemClick = onItemClick;
        this.onIncrement = onIncrement;
        this.onDecrement = onDecrement;
    }

    /**
     * Picked when the boolean is the first argument, and builds the variant that emits the row
     * contents directly.
     */
    public BarcodeListCellContent(boolean counterEnabled, SheetContent sheetContent, BarcodeFormattedData formattedData, boolean showCount, GalleroColor highlightColor, Function1 onItemClick, Function1 onIncrement, Function1 onDecrement) {
        variant = 0;

        this.counterEnabled = counterEnabled;
        this.sheetContent = sheetContent;
        this.formattedData = formattedData;
        this.showCount = showCount;
        this.highlightColor = highlightColor;
        this.onItemClick = onItemClick;
        this.onIncrement = onIncrement;
        this.onDecrement = onDecrement;
    }

    @Override
    public final Object invoke(Object composable, Object changed) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composable;
                // If the low two bits of changed equal 2 and the composer says it may skip,
                // everything already emitted is kept and none of the code below runs.
                if ((((Number) changed).intValue() & 3) == 2 && ((AbstractComposer) composer).isSkipping()) ((AbstractComposer) composer).skipToGroupEnd();
                else {
                    IdentityModifier emptyModifier = IdentityModifier.INSTANCE;
                    ComposeModifier modifier = androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.b.g(emptyModifier, 16.0F), 1.0F);
                    RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.HORIZONTAL, Alignments.ROW_VERTICAL, composer, 0);
                    // The key hash, local map and materialized modifier are read before startNode,
                    // then applied by the setters to the node that follows.
                    int $composer$iv$iv = CompositionHelper.currentCompositeKeyHash(composer);
                    AbstractComposer composerImpl = (AbstractComposer) composer;
                    CompositionLocalMap localMap = composerImpl.currentLocalMap();
                    ComposeModifier modifier$iv = ModifierHelper.materialize(composer, modifier);
                    ComposeLambdaFn constructor = ComposeNodeCompanion.CONSTRUCTOR;
                    composerImpl.startNode();
                    // During insertion a new node is built with the constructor; on recomposition
                    // the node already at this position is reused and the setters below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeNodeCompanion.SET_MEASURE_POLICY;
                    ComposerSetter.set(composer, setMeasurePolicy, rowPolicy);
                    NodeSetter setLocalMap = ComposeNodeCompanion.SET_LOCAL_MAP;
                    ComposerSetter.set(composer, setLocalMap, localMap);
                    NodeSetter setCompositeKeyHash = ComposeNodeCompanion.SET_COMPOSITE_KEY_HASH;
                    // The key hash is written only while inserting or when the remembered value
                    // differs from the current hash, so an unchanged node gets no redundant write.
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), $composer$iv$iv)) {
                        KeyHashHelper.setCompositeKeyHash($composer$iv$iv, composerImpl, $composer$iv$iv, setCompositeKeyHash);
                    }
                    NodeSetter setModifier = ComposeNodeCompanion.SET_MODIFIER;
                    ComposerSetter.set(composer, setModifier, modifier$iv);
                    // Context read from the composition locals; only the remote image request
                    // below uses it.
                    Context current = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b);

                    boolean counterEnabled = this.counterEnabled;
                    // Size passed to the image and the count box: 82 when the counter is on, else
                    // 42. For example, counterEnabled false gives 42 for both.
                    float displaySizeDp = counterEnabled ? 82.0f : 42.0f;
                    // This group is opened even when the image is hidden, so the groups after it
                    // keep stable positions in the slot table.
                    composerImpl.startReplaceGroup(-1271751033);
                    SheetContent data = this.sheetContent;
                    boolean visible = data.getBarcodeItemImageVisible();
                    BarcodeFormattedData formattedData = this.formattedData;
                    if (visible) {
                        String barcodeImage = formattedData.getBarcodeImage();
                        EmptyValue empty$iv = ComposeRuntime.EMPTY;

                        // Three cases. A non-empty string other than the BARCODE_IMAGE marker is
                        // loaded asynchronously. The marker with a bitmap draws that bitmap. A
                        // null or empty string, or the marker without a bitmap, gives a plain
                        // placeholder. For example, the marker with a null bitmap reaches the
                        // placeholder.
                        if (barcodeImage == null || barcodeImage.length() == 0 || Intrinsics.areEqual(formattedData.getBarcodeImage(), "BARCODE_IMAGE")) {
                            if (!Intrinsics.areEqual(formattedData.getBarcodeImage(), "BARCODE_IMAGE") || formattedData.getBarcodeImageBitmap() == null) {
                                // Each branch has its own replace group key, so a change of branch
                                // between recompositions replaces the slots instead of reusing the
                                // other branch's.
                                composerImpl.startReplaceGroup(-768256222);
                                ComposeModifier modifier$iv$iv = DrawModifierHelper.clip(androidx.compose.foundation.layout.c.g(emptyModifier, displaySizeDp), ImageShape.rounded(4.0F));
                                composerImpl.startReplaceGroup(1849434622);
                                // The color selector is remembered: it is created only while the
                                // slot still holds the empty marker, and later recompositions
                                // reuse the same instance.
                                Object it$iv = composerImpl.rememberedValue();
                                if (it$iv == empty$iv) {
                                    it$iv = new UiFunctionAdapter(8);
                                    composerImpl.updateRememberedValue(it$iv);
                                }
                                Function1 colorSelector = (Function1) it$iv;
                                composerImpl.end(false);
                                // Placeholder box with the image size and rounded clip, passed
                                // with the selected theme color and the same rounded shape.
                                BoxHelper.box(androidx.compose.foundation.a.b(modifier$iv$iv, ThemeProvider.color(colorSelector, composer), ImageShape.rounded(4.0F)), composer, 0);
                                composerImpl.end(false);
                            } else {
                                composerImpl.startReplaceGroup(-768642916);
                                Bitmap barcodeImageBitmap = formattedData.getBarcodeImageBitmap();
                                // Draws the bitmap already held in formattedData, with the same
                                // size and 4-radius rounded clip as the other branches.
                                ImagePainterHelper.image(new BitmapPainter(barcodeImageBitmap), DrawModifierHelper.clip(androidx.compose.foundation.layout.c.g(emptyModifier, displaySizeDp), ImageShape.rounded(4.0F)), composer, 24624);
                                composerImpl.end(false);
                            }
                        } else {
                            composerImpl.startReplaceGroup(-769379290);
                            // The request gets the Context and the image string as data. A
                            // ColorDrawable in the selected theme color goes to
                            // placeholderDrawable, and the resource id is set to 0.
                            ImageRequestBuilder imageRequest = new ImageRequestBuilder(current);
                            imageRequest.data = formattedData.getBarcodeImage();
                            composerImpl.startReplaceGroup(1849434622);
                            Object it$iv$iv$iv = composerImpl.rememberedValue();
                            if (it$iv$iv$iv == empty$iv) {
                                it$iv$iv$iv = new UiFunctionAdapter(7);
                                composerImpl.updateRememberedValue(it$iv$iv$iv);
                            }
                            Function1 composeLambda = (Function1) it$iv$iv$iv;
                            composerImpl.end(false);
                            imageRequest.placeholderDrawable = new ColorDrawable(ColorConverter.toArgb(ThemeProvider.color(composeLambda, composer)));
                            imageRequest.placeholderResId = 0;
                            ImageHelper.asyncImage(imageRequest.build(), DrawModifierHelper.clip(androidx.compose.foundation.layout.c.g(emptyModifier, displaySizeDp), ImageShape.rounded(4.0F)), composer, 1572912);
                            composerImpl.end(false);
                        }
                        // A 16 spacer between image and texts, emitted only when the image block
                        // is visible.
                        SpacerHelper.spacer(composer, androidx.compose.foundation.layout.c.k(emptyModifier, 16.0F));
                    }
                    composerImpl.end(false);
                    modifier = RowItemModifier.of(androidx.compose.foundation.layout.c.b);
                    // The Column is emitted with the same create-or-reuse and setter sequence as
                    // the Row, using the setter handles captured there.
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.VERTICAL, Alignments.COLUMN_HORIZONTAL, composer, 6);
                    $composer$iv$iv = CompositionHelper.currentCompositeKeyHash(composer);
                    localMap = composerImpl.currentLocalMap();
                    modifier$iv = ModifierHelper.materialize(composer, modifier);
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerSetter.set(composer, setMeasurePolicy, columnPolicy);
                    ComposerSetter.set(composer, setLocalMap, localMap);
                    if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), $composer$iv$iv)) {
                        KeyHashHelper.setCompositeKeyHash($composer$iv$iv, composerImpl, $composer$iv$iv, setCompositeKeyHash);
                    }
                    ComposerSetter.set(composer, setModifier, modifier$iv);
                    // Title, subtitle and counter each sit in their own replace group, so hiding
                    // one does not shift the slots of the others.
                    composerImpl.startReplaceGroup(1133739737);
                    // The title uses its configured color and the theme's titleStyle merged with
                    // the title settings through applyStyle. A 4 spacer follows only when the
                    // title is shown.
                    if (data.getBarcodeItemTitle().getVisible()) {
                        TextHelper.text(
                                formattedData.getTitle(),
                                null,
                                data.getBarcodeItemTitle().getColor().colorOrPalette_WaAFU9c(composer, 0),
                                0L,
                                0L,
                                null,
                                0L,
                                2,
                                false,
                                1,
                                0,
                                TextStyleHelper.applyStyle(
                                        ((TextThemeHolder) composerImpl.consume(ThemeProvider.LOCAL_THEME)).typography.titleStyle,
                                        data.getBarcodeItemTitle(),
                                        composer
                                ),
                                composer,
                                0,
                                3120,
                                55290
                        );
                        SpacerHelper.spacer(composer, androidx.compose.foundation.layout.c.c(emptyModifier, 4.0F));
                    }
                    composerImpl.end(false);
                    composerImpl.startReplaceGroup(1133756587);
                    // The subtitle follows the title pattern with subtitleStyle, but no spacer
                    // follows it.
                    if (data.getBarcodeItemSubtitle().getVisible()) {
                        TextHelper.text(
                                formattedData.getSubtitle(),
                                null,
                                data.getBarcodeItemSubtitle().getColor().colorOrPalette_WaAFU9c(composer, 0),
                                0L,
                                0L,
                                null,
                                0L,
                                2,
                                false,
                                1,
                                0,
                                TextStyleHelper.applyStyle(
                                        ((TextThemeHolder) composerImpl.consume(ThemeProvider.LOCAL_THEME)).typography.subtitleStyle,
                                        data.getBarcodeItemSubtitle(),
                                        composer
                                ),
                                composer,
                                0,
                                3120,
                                55290
                        );
                    }
                    composerImpl.end(false);
                    composerImpl.startReplaceGroup(1133772184);
                    // The counter block adds a 6 spacer, then the counter with the highlight and
                    // outline colors, the current count, the item uuid and the three stored
                    // callbacks.
                    if (counterEnabled) {
                        SpacerHelper.spacer(composer, androidx.compose.foundation.layout.c.c(emptyModifier, 6.0F));
                        GalleroColor outlineColor = data.getManualCountOutlineColor();
                        int count = formattedData.getCount();
                        String uuid = formattedData.getUuid();
                        BarcodeListCellKt.BarcodeListItemCounter(
                                null,
                                this.highlightColor,
                                outlineColor,
                                count,
                                0,
                                uuid,
                                this.onItemClick,
                                this.onIncrement,
                                this.onDecrement,
                                composer,
                                0,
                                17
                        );
                    }
                    composerImpl.end(false);
                    // After the three inner groups are closed with end(false), end(true) closes
                    // the Column node itself.
                    composerImpl.end(true);
                    composerImpl.startReplaceGroup(-1271637705);
                    // Optional count box emitted as a third node with the box measure policy; its
                    // modifier also takes displaySizeDp, like the image.
                    if (this.showCount) {
                        modifier = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.b.k(emptyModifier, 16.0F, 0.0F, 6.0F, 0.0F, 10), displaySizeDp);

                        BoxMeasurePolicy boxPolicy = BoxHelper.measurePolicy(Alignments.BOX_CONTENT, false);
                        $composer$iv$iv = CompositionHelper.currentCompositeKeyHash(composer);
                        localMap = composerImpl.currentLocalMap();
                        modifier$iv = ModifierHelper.materialize(composer, modifier);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposerSetter.set(composer, setMeasurePolicy, boxPolicy);
                        ComposerSetter.set(composer, setLocalMap, localMap);
                        if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), $composer$iv$iv)) {
                            KeyHashHelper.setCompositeKeyHash($composer$iv$iv, composerImpl, $composer$iv$iv, setCompositeKeyHash);
                        }
                        ComposerSetter.set(composer, setModifier, modifier$iv);
                        // The count text reuses the title's color and settings but takes the
                        // theme's countStyle.
                        TextHelper.text(
                                StringBuilderHelper.concatInt(formattedData.getCount(), ""),
                                null,
                                data.getBarcodeItemTitle().getColor().colorOrPalette_WaAFU9c(composer, 0),
                                0L,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                1,
                                0,
                                TextStyleHelper.applyStyle(((TextThemeHolder) composerImpl.consume(ThemeProvider.LOCAL_THEME)).typography.countStyle, data.getBarcodeItemTitle(), composer),
                                composer,
                                0,
                                3072,
                                57338
                        );
                        // Closes the box node. The showCount group closes next, and the Row node
                        // closes last.
                        composerImpl.end(true);
                    }
                    composerImpl.end(false);
                    composerImpl.end(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composable;
                if ((((Number) changed).intValue() & 3) != 2 || !((AbstractComposer) composer).isSkipping()) {
                    // Passes the identity modifier and every stored field to BarcodeListCell,
                    // under the same skip rule as variant 0.
                    BarcodeListCellKt.BarcodeListCell(IdentityModifier.INSTANCE, this.sheetContent, this.counterEnabled, this.showCount, this.highlightColor, this.formattedData, this.onItemClick, this.onIncrement, this.onDecrement, composer, 6, 0);
                } else ((AbstractComposer) composer).skipToGroupEnd();

                return Unit.INSTANCE;
            }
        }
    }
}
