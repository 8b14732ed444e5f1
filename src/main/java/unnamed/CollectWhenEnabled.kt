/*
 * Forwards each frame and its packed offset to a CaptureFrameAction launched through LaunchHelper,
 * only while the owner is enabled and has a flow holder; the owner itself also serves as the
 * delivery callback.
 */
package unnamed

class CollectWhenEnabled(
    val collectWhenEnabled: CameraOwner,
) : suspend (ImageFrame, PackedOffset) -> Unit {
    override suspend operator fun invoke(collectWhenEnabled: ImageFrame, result: PackedOffset,) {
        if (this.collectWhenEnabled.enabled) {
            (this.collectWhenEnabled).flowHolder?.let { flowHolder ->
                LaunchHelper.launchIn(
                    CaptureFrameAction(
                        imageFrame = collectWhenEnabled,
                        timestampUs = result,
                        flowHolder = flowHolder,
                        onFrameDeliveredCallback = this.collectWhenEnabled,
                    )
                )
            }
        }
    }
}
