package io.gallero.sdk.ui.camera

/**
 * The resolution of the frames a camera view hands to its frame handlers while scanning.
 */
enum class CameraLiveScannerResolution {
    FULL_HD;

    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(value: String): CameraLiveScannerResolution = valueOf(value)
    }
}
