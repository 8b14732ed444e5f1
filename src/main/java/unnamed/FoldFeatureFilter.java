package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FoldFeatureFilter extends Lambda implements Function1 {
   public static final FoldFeatureFilter INSTANCE = new FoldFeatureFilter(1);

   // True when the feature is not of type 1 or its bounds have no width or height.
   public final Boolean isInvalidFeature(SidecarDisplayFeature feature) {
      return feature.getType() != 1 || feature.getRect().width() == 0 || feature.getRect().height() == 0;
   }

   @Override
   public final Object invoke(Object feature) {
      return this.isInvalidFeature((SidecarDisplayFeature)feature);
   }

   public FoldFeatureFilter(int arity) {
      super(arity);
   }
}
