/*
 * Shared predicate over sidecar display features that yields true when the feature's bounds start
 * at the left or top edge.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final
class FoldFeatureFilter2 extends Lambda implements Function1 {
    public static final FoldFeatureFilter2 INSTANCE = new FoldFeatureFilter2(1);

    public final Boolean isAtOrigin(SidecarDisplayFeature feature) {
        // One zero coordinate is enough: a rect with left 0 and top 500 gives true.
        return feature.getRect().left == 0 || feature.getRect().top == 0;
    }

    @Override
    public final Object invoke(Object p1) {
        return isAtOrigin((SidecarDisplayFeature) p1);
    }

    public FoldFeatureFilter2(int i) {
        super(i);
    }
}
