package unnamed

/**
 * The camera a ready-to-use screen opens. BACK_WIDEST opens the back camera with its widest lens.
 */
enum class CameraFacing {
    FRONT,
    BACK,
    BACK_WIDEST;

    fun toJson(): String = name
}
