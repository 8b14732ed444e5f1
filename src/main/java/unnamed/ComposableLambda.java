/*
 * Three-argument Compose lambda that, depending on kind, renders one of two barcode bottom panels
 * or a list cell from the captured target and two captured actions. Kinds 0 and 1 take a modifier
 * scope, the composer and a change mask, record whether the scope changed, and skip the body when
 * allowed; every other kind ignores its first argument.
 */
package unnamed;

import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeInfoDialogKt;
import io.gallero.sdk.ui_v2.barcode.components.GalleroSwipeDoDismissKt;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeInfoMapping;
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable bodies with three arguments, selected by kind.
public final class ComposableLambda implements Function3 {
   public final int kind;
   /**
    * Cast differently per kind: a scanning mode for 0, an info mapping read for its error state
    * for 1, and formatted barcode data for any other kind.
    */
   public final Object target;
   public final LambdaFunction firstAction;
   public final LambdaFunction secondAction;

   public ComposableLambda(Object target, LambdaFunction firstAction, LambdaFunction secondAction, int kind) {
      this.kind = kind;
      this.target = target;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3) {
      switch(this.kind) {
         case 0: {
            ComposeModifier scope = (ComposeModifier)arg1;
            ComposableContext composer = (ComposableContext)arg2;
            int changed = ((Number)arg3).intValue();
            // When the caller has not reported the scope's state (bits 2 and 4 both clear), the
            // composer is asked: 4 marks the scope changed, 2 unchanged.
            if ((changed & 6) == 0) {
               changed |= ((ComposableContextImpl)composer).changed(scope) ? 4 : 2;
            }

            ComposableContextImpl composerImpl;
            // Masking with 0x13 keeps bits 1, 2 and 16, and the result must be exactly 18. For
            // example, changed=18 gives 18 and may skip, while changed=20 gives 16 and renders.
            if ((changed & 0x13) == 18 && (composerImpl = (ComposableContextImpl)composer).skipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               // Only the scope bits (changed & 0xe) are passed on as the callee's change mask.
               BarcodeInfoDialogKt.BottomBarcodeInfo(scope, (SingleScanningMode)this.target, (Function0)this.firstAction, (Function0)this.secondAction, composer, changed & 0xe);
            }

            return Unit.INSTANCE;
         }
         case 1: {
            ComposeModifier scope = (ComposeModifier)arg1;
            ComposableContext composer = (ComposableContext)arg2;
            int changed = ((Number)arg3).intValue();
            if ((changed & 6) == 0) {
               changed |= ((ComposableContextImpl)composer).changed(scope) ? 4 : 2;
            }

            ComposableContextImpl composerImpl;
            if ((changed & 0x13) == 18 && (composerImpl = (ComposableContextImpl)composer).skipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               BarcodeInfoDialogKt.ErrorBottom(scope, ((BarcodeInfoMapping)this.target).getErrorState(), (Function0)this.firstAction, (Function0)this.secondAction, composer, changed & 0xe);
            }

            return Unit.INSTANCE;
         }
         default: {
            ComposableContext composer = (ComposableContext)arg2;
            int changed = ((Number)arg3).intValue();
            ComposableContextImpl composerImpl;
            // This branch tests with 0x11, so bit 1 must be clear and bit 16 set; the list cell is
            // always given 0 as its mask.
            if ((changed & 0x11) == 16 && (composerImpl = (ComposableContextImpl)composer).skipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               GalleroSwipeDoDismissKt.ListCellOrPlaceholder((BarcodeFormattedData)this.target, (Function2)this.firstAction, (Function2)this.secondAction, composer, 0);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
