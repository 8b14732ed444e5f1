/*
 * Singleton registrar. Its static initializer builds a descriptor whose ProtoField annotation is
 * tag 1 wrapped in tag 2. encode never returns normally: null throws NullPointerException, and
 * anything else throws ClassCastException.
 */
package unnamed;

public final class SingleTypeRegistry implements ConfigRegistrar {
   public static final SingleTypeRegistry INSTANCE = new SingleTypeRegistry();

   static {
      DescriptorSupport.build(DescriptorSupport.annotate(ProtoField.class,
            DescriptorSupport.withTag(2, DescriptorSupport.annotate(ProtoField.class, new ProtoFieldImpl(1)))));
   }

   @Override
   public final void encode(Object value, Object context) {
      if(value == null) {
         // The cast runs first, so a context of another type throws ClassCastException even when
         // value is null.
         TypeAdapterContext adapterContext = (TypeAdapterContext)context;
         throw null;
      }

      throw new ClassCastException();
   }
}
