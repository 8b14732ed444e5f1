package unnamed;

/**
 * What a camera view hands out as its preview buffer (see PreviewBuffer).
 */
public interface PreviewBufferProvider {
}
