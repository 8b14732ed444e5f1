/*
 * Wraps a platform WindowInsetsAnimation for the shared insets-animation type, with every getter
 * and setFraction delegating to the wrapped animation. Static helpers convert platform bounds into
 * Insets2 values and install or clear an insets animation callback on a view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

public final class WindowInsetsAnimationCompatImpl extends InsetsAnimationImpl {
    public final WindowInsetsAnimation animation;

    public WindowInsetsAnimationCompatImpl(WindowInsetsAnimation animation) {
        // The overridden members below read from the wrapped animation, not from the values given
        // to the superclass.
        super(0, null, 0L);
        this.animation = animation;
    }

    public static Insets2 getUpperBound(WindowInsetsAnimation.Bounds bounds) {
        return Insets2.of(bounds.getUpperBound());
    }

    public static Insets2 getLowerBound(WindowInsetsAnimation.Bounds bounds) {
        return Insets2.of(bounds.getLowerBound());
    }

    /**
     * A null callback clears the view's callback; any other callback is wrapped in an adapter
     * before it is installed.
     */
    public static void setInsetsAnimationCallback(View view, InsetsAnimationCallback callback) {
        view.setWindowInsetsAnimationCallback(callback != null
                ? new InsetsAnimationCallbackAdapter(callback) : null);
    }

    @Override
    public final long getDuration() {
        // The duration is reported in milliseconds, as the platform gives it.
        long value = this.animation.getDurationMillis();
        return (long) value;
    }

    @Override
    public final void setFraction(float fraction) {
        this.animation.setFraction(fraction);
    }

    @Override
    public final float getInterpolatedFraction() {
        float result = this.animation.getInterpolatedFraction();
        return result;
    }

    @Override
    public final float getAlpha() {
        float result = this.animation.getAlpha();
        return result;
    }

    @Override
    public final int getTypeMask() {
        int result = this.animation.getTypeMask();
        return result;
    }
}
