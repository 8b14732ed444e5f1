/*
 * Implements ConfigRegistrar with an encode that throws on every call. When the class loads, it
 * builds a ConfigSection descriptor from nested attach and withTag calls with values 1, 2 and 3.
 */
package unnamed;

public final class ThrowingBiConsumer implements ConfigRegistrar {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        DoubleHashUtils.build(DoubleHashUtils.attach(ConfigSection.class, DoubleHashUtils.withTag(3, DoubleHashUtils.attach(ConfigSection.class, DoubleHashUtils.withTag(2, DoubleHashUtils.attach(ConfigSection.class, new SectionValue(1)))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        // For a null value, context is cast first, so a context of another type throws
        // ClassCastException. Otherwise throw null raises NullPointerException. Any non-null value
        // throws ClassCastException.
        if (value == null) {
            TypeAdapterContext ctx = (TypeAdapterContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
