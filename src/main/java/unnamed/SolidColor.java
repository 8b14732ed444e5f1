/*
 * Holds a single packed long color value.
 */
package unnamed;

public final class SolidColor extends xw0 {
    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }
}
