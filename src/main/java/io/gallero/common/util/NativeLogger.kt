package io.gallero.common.util

import io.gallero.sdk.util.log.Logger

/**
 * Hands the SDK's logger to the native libraries, so that their messages reach it.
 */
object NativeLogger {
    @JvmStatic
    external fun setNativeLogger(logger: Logger)
}
