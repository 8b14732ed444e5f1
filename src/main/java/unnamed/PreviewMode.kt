package unnamed

/**
 * FIT_IN: the whole preview fits in the view; FILL_IN: the preview fills the view and is cropped.
 */
enum class PreviewMode {
    FILL_IN,
    FIT_IN
}
