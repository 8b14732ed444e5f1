/*
 * Registers, when the class loads, a nested codec description for MessageCodecA built as a
 * repeated(3) wrapper around a repeated(2) wrapper around FieldBuilder(1). Its encode never
 * returns normally.
 */
package unnamed;

public final class EmptyCodec implements ConfigRegistrar {
    public static final EmptyCodec INSTANCE = new EmptyCodec();

    static {
        DoubleHashUtils.register(DoubleHashUtils.messageOf(MessageCodecA.class, DoubleHashUtils.repeated(3, DoubleHashUtils.messageOf(MessageCodecA.class, DoubleHashUtils.repeated(2, DoubleHashUtils.messageOf(MessageCodecA.class, new FieldBuilder(1)))))));
    }

    @Override
    public final void encode(Object context, Object registry) {
        // A null context ends in NullPointerException from throw null, and any other context
        // throws ClassCastException.
        if (context == null) {
            TypeAdapterContext adapterContext = (TypeAdapterContext) registry;
            throw null;
        }
        throw new ClassCastException();
    }
}
