/*
 * Smooth scroller that, once its target view is found, scrolls by the snap helper's distance to
 * the final snap position. It uses a short decelerating animation whose duration is derived from
 * the capped deceleration time.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class SnapToItemSmoothScroller extends ItemSmoothScroller {
    public final ItemSnapHelper snapHelper;

    public SnapToItemSmoothScroller(ItemSnapHelper itemSnapHelper, Context context) {
        super(context);
        this.snapHelper = itemSnapHelper;
    }

    @Override // unnamed.ItemSmoothScroller
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Speed is 100 / densityDpi milliseconds per pixel; at 400 dpi each pixel takes 0.25 ms.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override // unnamed.ItemSmoothScroller
    public final int calculateTimeForDeceleration(int i) {
        // Caps the deceleration time at 100 ms however far the scroll is.
        return Math.min(100, super.calculateTimeForDeceleration(i));
    }

    @Override // unnamed.ItemSmoothScroller
    public final void onTargetFound(View view, ScrollAction scrollAction) {
        ItemSnapHelper itemSnapHelper = this.snapHelper;
        int[] distances = itemSnapHelper.calculateDistanceToFinalSnap(itemSnapHelper.recyclerView.getLayoutManager(), view);
        int i = distances[0];
        int i2 = distances[1];
        // The larger of the two distances sets the time, which is divided by 0.3356 and rounded
        // up; for example, 100 ms gives 298.
        int duration = (int) Math.ceil(calculateTimeForDeceleration(Math.max(Math.abs(i), Math.abs(i2))) / 0.3356d);
        // When the duration is zero or less, the scroll action is left unchanged.
        if (duration > 0) {
            scrollAction.dx = i;
            scrollAction.dy = i2;
            scrollAction.duration = duration;
            scrollAction.interpolator = this.decelerateInterpolator;
            scrollAction.changed = true;
        }
    }
}
