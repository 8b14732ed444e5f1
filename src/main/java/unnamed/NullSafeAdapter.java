/*
 * A singleton ConfigRegistrar whose static block registers nested field converters for MessageType
 * with FieldRegistry, built inside out from converter 1 and tags 2 and 3; encode throws on every
 * path.
 */
package unnamed;

public final class NullSafeAdapter implements ConfigRegistrar {
    public static final NullSafeAdapter INSTANCE = new NullSafeAdapter();

    static {
        FieldRegistry.doubleHashRegister(FieldRegistry.doubleHashField(MessageType.class, FieldRegistry.doubleHashTag(3, FieldRegistry.doubleHashField(MessageType.class, FieldRegistry.doubleHashTag(2, FieldRegistry.doubleHashField(MessageType.class, new FieldConverter(1)))))));
    }

    @Override
    public final void encode(Object obj, Object json) {
        // A null obj casts json to TypeAdapterContext before throwing a NullPointerException; any
        // other obj throws ClassCastException.
        if (obj == null) {
            TypeAdapterContext context = (TypeAdapterContext) json;
            throw null;
        }
        throw new ClassCastException();
    }
}
