package io.gallero.sdk.ui.view.base.configuration

/**
 * The orientation mode of a camera view's configuration (ICameraViewConfiguration). No mode is
 * named anywhere in this tree, so none is listed.
 */
enum class CameraOrientationMode
