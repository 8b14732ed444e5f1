/*
 * Singleton registrar whose static initializer builds a descriptor of ProtoField annotations
 * nested five deep, with tags 1 to 5; the built descriptor is not stored.
 */
package unnamed;

public final class TypeMapRegistry implements ConfigRegistrar {
   public static final TypeMapRegistry INSTANCE = new TypeMapRegistry();

   static {
      // The innermost annotation is ProtoFieldImpl(1), and each enclosing withTag adds the next
      // tag, from 2 up to 5 outermost.
      DescriptorSupport.build(DescriptorSupport.annotate(ProtoField.class,
            DescriptorSupport.withTag(5, DescriptorSupport.annotate(ProtoField.class,
            DescriptorSupport.withTag(4, DescriptorSupport.annotate(ProtoField.class,
            DescriptorSupport.withTag(3, DescriptorSupport.annotate(ProtoField.class,
            DescriptorSupport.withTag(2, DescriptorSupport.annotate(ProtoField.class, new ProtoFieldImpl(1)))))))))));
   }

   @Override
   public final void encode(Object value, Object context) {
      // encode never returns normally. A null value throws NullPointerException via throw null,
      // and anything else throws ClassCastException.
      if(value == null) {
         // The cast runs before throw null, so a context of another type gives ClassCastException
         // even for a null value.
         TypeAdapterContext adapterContext = (TypeAdapterContext)context;
         throw null;
      }

      throw new ClassCastException();
   }
}
