package unnamed

/**
 * How a camera view crops a frame before it reaches a [FrameProcessor].
 */
abstract class FrameCroppingMode

/**
 * The full frame, uncropped: the default of every [FrameProcessor].
 */
object KeepFull : FrameCroppingMode()
