package unnamed

/**
 * The beep played when a barcode is scanned.
 */
enum class SoundType {
    MODERN_BEEP,
    CLASSIC_BEEP;

    fun toJson(): String = name
}
