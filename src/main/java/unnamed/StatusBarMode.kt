package unnamed

/**
 * The look of the status bar icons over a ready-to-use screen.
 */
enum class StatusBarMode {
    LIGHT,
    DARK;

    fun toJson(): String = name
}
