// Stand-in for the native side of io.gallero.common.util.PerformanceHintSessionAdapter
// (the SDK's native library is not available): enabling hint sessions does nothing.
package stubs.shadows;

import io.gallero.common.util.PerformanceHintSessionAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PerformanceHintSessionAdapter.class)
public class ShadowPerformanceHintSessionAdapter {

    @Implementation
    protected static void enablePerformanceHintSessions() {
    }
}
