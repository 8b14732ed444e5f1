package unnamed

import io.flutter.plugin.common.MethodChannel

/**
 * Holds a plugin's method-channel result; DispatchTask 6 delivers a value to it on the main thread.
 */
class MethodResultHolder(val methodResult: MethodChannel.Result)
