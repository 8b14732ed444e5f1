/*
 * Builds one shared ClassDescriptorHolder from a CapacityFactory when the class is first loaded.
 */
package unnamed;

public abstract class BufferConfig {
    public static final ClassDescriptorHolder DEFAULT_HOLDER;

    static {
        CapacityFactory capacityFactory = new CapacityFactory(16);
        DEFAULT_HOLDER = new ClassDescriptorHolder(capacityFactory);
    }
}
