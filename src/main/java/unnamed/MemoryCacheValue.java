/*
 * Immutable result carrying a drawable, the request it came from, a sample size, an optional
 * memory-cache key and tag, and two flags. equals compares all seven fields, and hashCode chains
 * the same fields by multiplying by 31, so equal values hash alike.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import coil.memory.MemoryCache$Key;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryCacheValue extends TaskResult {
    public final Drawable drawable;
    public final TaskRequest source;
    public final int sampleSize;
    public final MemoryCache$Key key;
    public final String tag;
    public final boolean isSampled;
    public final boolean isOpaque;

    public MemoryCacheValue(Drawable drawable, TaskRequest source, int sampleSize, MemoryCache$Key key, String tag, boolean isSampled, boolean isOpaque) {
        this.drawable = drawable;
        this.source = source;
        this.sampleSize = sampleSize;
        this.key = key;
        this.tag = tag;
        this.isSampled = isSampled;
        this.isOpaque = isOpaque;
    }

    @Override
    public final TaskRequest source() {
        return this.source;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemoryCacheValue)) {
            return false;
        }
        MemoryCacheValue that = (MemoryCacheValue) other;
        // Objects are compared null-tolerantly through Intrinsics.areEqual, and ints and booleans
        // by value.
        return Intrinsics.areEqual(this.drawable, that.drawable) && Intrinsics.areEqual(this.source, that.source) && this.sampleSize == that.sampleSize && Intrinsics.areEqual(this.key, that.key) && Intrinsics.areEqual(this.tag, that.tag) && this.isSampled == that.isSampled && this.isOpaque == that.isOpaque;
    }

    @Override
    public final int hashCode() {
        // drawable and source are dereferenced without a null check, unlike key and tag, which
        // contribute 0 when null.
        int result = ((((this.drawable.hashCode() * 31) + this.source.hashCode()) * 31) + SharedHelpers.hashOrdinal(this.sampleSize)) * 31;
        MemoryCache$Key memoryCacheKey = this.key;
        int result2 = (result + (memoryCacheKey == null ? 0 : memoryCacheKey.hashCode())) * 31;
        String str = this.tag;
        int result3 = CodegenHelpers.hashWithBoolean((result2 + (str == null ? 0 : str.hashCode())) * 31, 31, this.isSampled);
        // The isOpaque flag is added last without a further multiply.
        return Boolean.hashCode(this.isOpaque) + result3;
    }
}
