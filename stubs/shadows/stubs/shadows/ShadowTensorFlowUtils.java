// Stand-in for the native TensorFlow Lite settings of io.gallero.common.util.TensorFlowUtils
// (libtflite and the SDK's native library, which are not available): every call does nothing.
package stubs.shadows;

import io.gallero.common.util.TensorFlowUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TensorFlowUtils.class)
public class ShadowTensorFlowUtils {

    @Implementation
    protected static void allowGpuAcceleration(boolean enable) {
    }

    @Implementation
    protected static void allowGpuProgramCaching(boolean enable) {
    }

    @Implementation
    protected static void allowXnnpackAcceleration(boolean enable) {
    }

    @Implementation
    protected static void precompilePrograms(String codeCacheDirPath) {
    }
}
