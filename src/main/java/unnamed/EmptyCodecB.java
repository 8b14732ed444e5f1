/*
 * Counterpart of EmptyCodec for MessageCodecB, built with the alt helpers: a repeated(3) wrapper
 * around a repeated(2) wrapper around FieldBuilderAlt(1), registered once at class load.
 */
package unnamed;

public final class EmptyCodecB implements ConfigRegistrar {
    public static final EmptyCodecB INSTANCE = new EmptyCodecB();

    static {
        DoubleHashUtils.register(DoubleHashUtils.messageOfAlt(MessageCodecB.class, DoubleHashUtils.repeatedAlt(3, DoubleHashUtils.messageOfAlt(MessageCodecB.class, DoubleHashUtils.repeatedAlt(2, DoubleHashUtils.messageOfAlt(MessageCodecB.class, new FieldBuilderAlt(1)))))));
    }

    @Override
    public final void encode(Object context, Object registry) {
        // Every call throws: NullPointerException through throw null when context is null, and
        // ClassCastException otherwise.
        if (context == null) {
            TypeAdapterContext adapterContext = (TypeAdapterContext) registry;
            throw null;
        }
        throw new ClassCastException();
    }
}
