/*
 * Plain mutable holder of an enabled flag, a config object and a pending flag, with no behavior of
 * its own.
 */
package unnamed;

public final class ViewConfig {
    public boolean enabled;
    public TypedHolder config;
    public boolean isPending;
}
