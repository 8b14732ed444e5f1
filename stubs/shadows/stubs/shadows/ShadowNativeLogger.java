// Stand-in for the native side of io.gallero.common.util.NativeLogger (the SDK's native library
// is not available): there are no native messages, so handing over the logger does nothing.
package stubs.shadows;

import io.gallero.common.util.NativeLogger;
import io.gallero.sdk.util.log.Logger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeLogger.class)
public class ShadowNativeLogger {

    @Implementation
    protected static void setNativeLogger(Logger logger) {
    }
}
