// Stand-in for the native profiler of the ImageRef pool (io.gallero.sdk.image.GalleroSdkImageRefProfiler):
// a snapshot lists each pooled image of ShadowImageRef with its reference counts and memory
// (rounded up to whole MB: pixels in memory, bytes of the hibernation file), and the pool's total in
// bytes; the image's source is listed once detailed profiling is enabled. A diff compares the ids.
package stubs.shadows;

import io.gallero.common.Result;
import io.gallero.sdk.image.GalleroSdkImageRefProfiler;
import io.gallero.sdk.image.ImageProfile;
import io.gallero.sdk.image.ImageRefPoolSnapshot;
import io.gallero.sdk.image.ImageRefPoolSnapshotsDiff;
import io.gallero.sdk.image.ImageRefProfile;
import io.gallero.sdk.image.ImageSource;
import io.gallero.sdk.utils.RefCountedObjectProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GalleroSdkImageRefProfiler.class)
public class ShadowGalleroSdkImageRefProfiler {

    private static final long MB = 1024 * 1024;

    private static boolean detailedProfiling;

    @Implementation
    protected static ImageRefPoolSnapshot makeSnapshotNative() {
        List<ImageRefProfile> profiles = new ArrayList<>();
        long total = 0;
        synchronized (ShadowImageRef.POOL) {
            for (Map.Entry<UUID, ShadowImageRef.Entry> pooled : ShadowImageRef.POOL.entrySet()) {
                ShadowImageRef.Entry entry = pooled.getValue();
                long inMemory = entry.bitmap != null ? entry.bitmap.getByteCount() : 0;
                long hibernated = entry.hibernationFile != null ? entry.hibernationFile.length() : 0;
                total += inMemory + hibernated;
                profiles.add(new ImageRefProfile(
                        new RefCountedObjectProfile(pooled.getKey().toString(), entry.strongReferences, entry.serializedReferences),
                        new ImageProfile((int) ((inMemory + MB - 1) / MB), (int) ((hibernated + MB - 1) / MB)),
                        detailedProfiling ? new ImageSource(entry.sourceType, entry.sourcePath) : null));
            }
        }
        return new ImageRefPoolSnapshot(profiles, total);
    }

    /** Ids only in the second snapshot are added, only in the first removed, in both with other memory modified. */
    @Implementation
    protected static Result<ImageRefPoolSnapshotsDiff> diffNative(ImageRefPoolSnapshot firstSnapshot, ImageRefPoolSnapshot secondSnapshot) {
        Map<String, ImageProfile> first = new HashMap<>();
        for (ImageRefProfile profile : firstSnapshot.getImageRefProfiles()) {
            first.put(profile.getRefInfo().getUniqueId(), profile.getImageInfo());
        }
        List<String> added = new ArrayList<>();
        List<String> modified = new ArrayList<>();
        for (ImageRefProfile profile : secondSnapshot.getImageRefProfiles()) {
            String id = profile.getRefInfo().getUniqueId();
            ImageProfile before = first.remove(id);
            if (before == null) {
                added.add(id);
            } else if (!before.equals(profile.getImageInfo())) {
                modified.add(id);
            }
        }
        List<String> removed = new ArrayList<>(first.keySet());
        return new Result.Success<>(new ImageRefPoolSnapshotsDiff(
                secondSnapshot.getTotalMemoryConsumption() - firstSnapshot.getTotalMemoryConsumption(),
                removed, added, modified));
    }

    @Implementation
    protected static void enableDetailedProfilingNative() {
        detailedProfiling = true;
    }

    @Resetter
    public static void reset() {
        detailedProfiling = false;
    }
}
