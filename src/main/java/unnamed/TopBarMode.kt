package unnamed

/**
 * The look of a ready-to-use screen's top bar.
 */
enum class TopBarMode {
    SOLID;

    fun toJson(): String = name
}
