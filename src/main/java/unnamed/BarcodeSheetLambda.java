/*
 * Draws a loading placeholder for a barcode sheet inside a column layout. Invoked with a scope, a
 * composition context and a change mask, it either skips when nothing changed or builds the column
 * node and its child placeholders. Which placeholders appear depends on the sheet content's title
 * and subtitle visibility and on the button flag. The paddings and flags are fixed at
 * construction, so a new instance is needed for new values.
 */
package unnamed;

import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the captured values; all the work happens in invoke, which the composition runtime
 * calls with three untyped arguments.
 */
public final class BarcodeSheetLambda implements Function3 {
  public final float startPadding;
  public final float endPadding;
  public final SheetContent sheetContent;
  public final boolean showButton;

  public BarcodeSheetLambda(float startPadding, float endPadding, SheetContent sheetContent, boolean showButton) {
    this.startPadding = startPadding;
    this.endPadding = endPadding;
    this.sheetContent = sheetContent;
    this.showButton = showButton;
  }

  @Override // kotlin.jvm.functions.Function3
  public final Object invoke(Object obj, Object obj1, Object obj2) {
    SheetScope scope = (SheetScope) obj;
    ComposableContext context = (ComposableContext) obj1;
    // The third argument carries the caller's change bits as a boxed number.
    int changed = ((Number) obj2).intValue();
    // Throws NullPointerException here when scope is null, before anything is recorded in the
    // composition.
    scope.getClass();
    // When bits 2 and 4 (mask 6) are both clear, the scope's state is unknown, so the composer is
    // asked: 4 if the scope changed, 2 if not. Skipping then needs masked bits 0x13 to equal 18
    // (bits 16 and 2 set, bit 1 clear). For example, changed=16 with an unchanged scope gives
    // 16|2=18, which permits skipping, while changed=0 gives 2 and the content is always emitted.
    CompositionRecorder skipRecorder;
    // Skips the content when the scope is unchanged and the composition allows skipping.
    if ((((changed & 6) == 0 ? changed | (((CompositionRecorder) context).changed(scope) ? 4 : 2) : changed) & 0x13) == 18
        && (skipRecorder = (CompositionRecorder) context).getSkipping()) {
      skipRecorder.skipToGroupEnd();
    } else {
      BaseModifier base = BaseModifier.INSTANCE;
      ComposeModifier modifier = androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.b.k(base,
          0.0f, 0.0f, this.startPadding, 0.0f, 11), this.endPadding), 1.0f);
      HorizontalAlign alignment = ConfigDefaults.CENTER_HORIZONTALLY;
      LayoutPolicy measurePolicy = ColumnLayouts.measurePolicy(Arrangements.VERTICAL, alignment, context, 6);
      int hash = ComposeKeys.currentCompositeKeyHash(context);
      CompositionRecorder composer = (CompositionRecorder) context;
      LocalValues currentLocals = composer.getCompositionLocalMap();
      ComposeModifier materialized = ComposeModifierUtils.materialize(context, modifier);
      ComposeUiNode.COMPANION.getClass();
      NodeFactory constructor = ComposeNodeCompanion.CONSTRUCTOR;
      // A new node is created only while the composer is inserting; otherwise the node already in
      // the slot table is reused.
      composer.startNode();
      if (composer.inserting) {
        composer.createNode(constructor);
      } else {
        composer.useNode();
      }
      NodeUpdater.set(context, ComposeNodeCompanion.SET_MEASURE_POLICY, measurePolicy);
      NodeUpdater.set(context, ComposeNodeCompanion.SET_LOCAL_MAP, currentLocals);
      SetHashFunction setHash = ComposeNodeCompanion.SET_HASH;
      // The hash setter runs only on insertion or when the stored value differs, avoiding a
      // rewrite on every recomposition.
      if (composer.inserting || !Intrinsics.areEqual(composer.getCurrentValue(), hash)) {
        ComposerRemember.updateRemembered(hash, composer, hash, setHash);
      }
      NodeUpdater.set(context, ComposeNodeCompanion.SET_MODIFIER, materialized);
      // Each optional block sits in its own replaceable group with a fixed key, so the slot layout
      // stays aligned whether or not the block emits anything.
      composer.startReplaceableGroup(1790767965);
      SheetContent sheetContent = this.sheetContent;
      // The title placeholder is followed by a 4.0 spacer only when the title is visible.
      if (sheetContent.getBarcodeItemTitle().getVisible()) {
        SkeletonBox.draw(androidx.compose.foundation.a.a(ModifierClips.clip(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.b(base,
            1.0f), 16.0f), CornerShapes.rounded(4.0f)), scope, null, 6), context, 0);
        SpacerBox.place(context, androidx.compose.foundation.layout.c.c(base, 4.0f));
      }
      composer.endGroup(false);
      composer.startReplaceableGroup(1790783860);
      boolean visible = sheetContent.getBarcodeItemSubtitle().getVisible();
      boolean showButton = this.showButton;
      // The 6.0 spacer after the subtitle is added only when both the subtitle and the button are
      // shown.
      if (visible) {
        SkeletonBox.draw(androidx.compose.foundation.a.a(ModifierClips.clip(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.k(base,
            57.0f), 16.0f), CornerShapes.rounded(4.0f)), scope, null, 6), context, 0);
        if (showButton) {
          SpacerBox.place(context, androidx.compose.foundation.layout.c.c(base, 6.0f));
        }
      }
      composer.endGroup(false);
      composer.startReplaceableGroup(1790802292);
      if (showButton) {
        SkeletonBox.draw(androidx.compose.foundation.a.a(ModifierClips.clip(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.k(base,
            120.0f), 40.0f), CornerShapes.rounded(4.0f)), scope, null, 6), context, 0);
      }
      composer.endGroup(false);
      // Closes the node started above, after the three inner groups are each closed with false.
      composer.endGroup(true);
    }
    return Unit.INSTANCE;
  }
}
