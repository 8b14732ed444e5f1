/*
 * Wraps a packed long color and an int blend mode in a platform ColorFilter, which is built once
 * in the constructor. Equality, hashing and the text form depend only on the color and the blend
 * mode, never on the built filter object.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendModeColorFilter {
    public final int blendMode;
    public final ColorFilter colorFilter;
    public final long color;

    public BlendModeColorFilter(long color, int blendMode) {
        ColorFilter porterDuffColorFilter;
        // On API 29 and up the filter is made from a platform blend mode. Older levels fall back
        // to a PorterDuffColorFilter, so the same int blend mode goes through a different
        // converter on each path.
        if (Build.VERSION.SDK_INT >= 29) {
            FilterFactory.prepare();
            porterDuffColorFilter = FilterFactory.create(ColorConverter.toArgb(color), BlendModeConverter.toBlendMode(blendMode));
        } else {
            porterDuffColorFilter = new PorterDuffColorFilter(ColorConverter.toArgb(color), BlendModeConverter.toPorterDuffMode(blendMode));
        }
        this.colorFilter = porterDuffColorFilter;
        this.color = color;
        this.blendMode = blendMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlendModeColorFilter)) return false;
        BlendModeColorFilter blendModeColorFilter = (BlendModeColorFilter) other;
        if (!ColorUtils.colorEquals(this.color, blendModeColorFilter.color)) return false;
        if (blendMode != blendModeColorFilter.blendMode) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ColorUtils.stable;
        return (Long.hashCode(this.color) * 31) + Integer.hashCode(this.blendMode);
    }

    @Override
    public final String toString() {
        return "BlendModeColorFilter(color=" + ColorUtils.colorToString(this.color) + ", blendMode=" + BlendModeNames.nameOf(this.blendMode) + ")";
    }
}
