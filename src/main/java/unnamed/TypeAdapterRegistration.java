/*
 * Registrar singleton whose encode always throws, and whose static initializer builds a type
 * description from nested type and tag wrappers.
 */
package unnamed;

public final class TypeAdapterRegistration implements ConfigRegistrar {
    public static final TypeAdapterRegistration INSTANCE = new TypeAdapterRegistration();

    @Override
    public final void encode(Object builder, Object context) {
        // A non-null builder throws ClassCastException. Otherwise, after casting the context,
        // throw null raises NullPointerException.
        if (builder != null) {
            throw new ClassCastException();
        } else {
            TypeAdapterContext typeAdapterContext = (TypeAdapterContext) context;
            throw null;
        }
    }

    static {
        Class<MessageType> messageTypeClass = MessageType.class;
        Class<MessageType> messageTypeClass1 = MessageType.class;
        // Innermost is FieldConverter(1) wrapped with MessageType, then tag 2, then tag 3, each
        // level typed as MessageType.
        DoubleHashUtils.build(DoubleHashUtils.withType(MessageType.class, DoubleHashUtils.withTag(3,
                DoubleHashUtils.withType(messageTypeClass1, DoubleHashUtils.withTag(2,
                        DoubleHashUtils.withType(messageTypeClass, new FieldConverter(1)))))));
    }
}
