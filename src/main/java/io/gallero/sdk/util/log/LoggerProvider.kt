package io.gallero.sdk.util.log

/**
 * Holds the SDK-wide logger. GalleroBarcodeScannerSDKInitializer.initialize sets it; until then
 * nothing is logged.
 */
object LoggerProvider {
    private var logger: Logger = StubLogger()

    @JvmStatic
    fun getLogger(): Logger = logger

    @JvmStatic
    fun setLogger(logger: Logger) {
        this.logger = logger
    }
}
