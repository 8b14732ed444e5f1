/*
 * Shape outline that reports the bounds of a wrapped graphics path; the path must be a
 * PlatformPath or the cast fails.
 */
package unnamed;

public final class DelegatingPainter extends ShapeOutline {
    public final GraphicsPath source;

    public DelegatingPainter(GraphicsPath source) {
        this.source = source;
    }

    @Override // unnamed.ShapeOutline
    public final BoundsRect getPath() {
        return ((PlatformPath) this.source).getBounds();
    }
}
