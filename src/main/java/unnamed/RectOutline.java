/*
 * Outline for a RectShape. A path is built only when ShapeUtils.isSimple rejects the shape, and
 * toRect gives the shape's edges. Equality and hashing use the shape alone, because the path is
 * derived from it.
 */
package unnamed;

public final class RectOutline extends vu2 {
    public final RectShape shape;
    public final z9 path;

    public RectOutline(RectShape shape) {
        this.shape = shape;
        z9 path;
        if (!ShapeUtils.isSimple(shape)) {
            path = PathFactory.create();
            PathUtils.addShape(path, shape);
        } else {
            // A null path marks a shape that isSimple accepted.
            path = null;
        }
        this.path = path;
    }

    @Override
    public j83 toRect() {
        RectShape shape = this.shape;
        return new j83(shape.left, shape.top, shape.right, shape.bottom);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RectOutline)) return false;
        RectOutline rectOutline = (RectOutline) other;
        if (!shape.equals(rectOutline.shape)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return shape.hashCode();
    }
}
