/*
 * Loading this class runs Bootstrap.INSTANCE.initialize() once, in its static initializer.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Bootstrap.INSTANCE.initialize();
    }
}
