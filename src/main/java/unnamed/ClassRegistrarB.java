/*
 * Singleton ConfigRegistrar for MessageType. Its static block builds and seals a nested converter
 * chain, and its encode never returns normally.
 */
package unnamed;

public final class ClassRegistrarB implements ConfigRegistrar {
    public static final ClassRegistrarB INSTANCE = new ClassRegistrarB();

    static {
        Class<MessageType> cls = MessageType.class;
        // The chain starts from converter 1 and nests at levels 2 and 3, binding MessageType at
        // each step before sealing.
        DoubleHashUtils.seal(DoubleHashUtils.bindType(cls, DoubleHashUtils.nestAtLevel(3, DoubleHashUtils.bindType(cls, DoubleHashUtils.nestAtLevel(2, DoubleHashUtils.bindType(cls, new FieldConverter(1)))))));
    }

    /**
     * Throws for every input: NullPointerException when obj is null, ClassCastException otherwise.
     */
    @Override // unnamed.ConfigRegistrar
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            TypeAdapterContext context = (TypeAdapterContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
