/*
 * Singleton ConfigRegistrar for EventMessage. Its static block builds and seals a nested binding
 * chain, and its encode never returns normally.
 */
package unnamed;

public final class ClassRegistrarA implements ConfigRegistrar {
    public static final ClassRegistrarA INSTANCE = new ClassRegistrarA();

    static {
        Class<EventMessage> cls = EventMessage.class;
        // The chain starts from field tag 1 and nests at levels 2 and 3, binding EventMessage at
        // each step before sealing.
        DoubleHashUtils.seal(DoubleHashUtils.bindClass(cls, DoubleHashUtils.nestAt(3, DoubleHashUtils.bindClass(cls, DoubleHashUtils.nestAt(2, DoubleHashUtils.bindClass(cls, new FieldTag(1)))))));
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
