/*
 * Adds a switch for frame processing to the camera view controller.
 */
package io.gallero.sdk.ui

internal interface ILiveDetectionCameraController: ICameraViewController {
    var isFrameProcessingEnabled: Boolean
}
