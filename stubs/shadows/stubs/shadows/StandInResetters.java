// Runs the stand-ins' @Resetter methods after each test, as Robolectric does for its own shadows through the
// ShadowProvider its annotation processor makes (that processor is not served for 4.18.1): the native libraries'
// process-wide state (licence key, image pool, storage crypting provider, hibernation directory) starts afresh
// for each test, as in a new process. Listed in META-INF/services/org.robolectric.internal.ShadowProvider.
package stubs.shadows;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

public class StandInResetters implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ShadowSapManager.reset();
        ShadowImageRef.reset();
        ShadowGalleroSdkImageRefProfiler.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
