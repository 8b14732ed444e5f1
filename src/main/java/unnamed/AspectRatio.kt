package unnamed

/**
 * The aspect ratio of the camera preview frames.
 */
enum class AspectRatio {
    RATIO_4_3,
    RATIO_16_9;

    fun toJson(): String = name
}
