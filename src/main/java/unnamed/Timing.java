/*
 * Holds a startTime constant fixed at 0; the static initializer also reads the system clock
 * without storing the result.
 */
package unnamed;

public abstract class Timing {
    public static final int startTime;

    static {
        startTime = 0;
        System.currentTimeMillis();
    }
}
