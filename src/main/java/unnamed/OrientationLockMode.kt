package unnamed

/**
 * The orientation a ready-to-use screen's camera is locked to; NONE leaves it free.
 */
enum class OrientationLockMode {
    NONE,
    PORTRAIT,
    LANDSCAPE;

    fun toJson(): String = name
}
