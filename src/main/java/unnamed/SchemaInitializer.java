/*
 * Holds a singleton ConfigRegistrar. Loading the class builds a nested RecordType type chain.
 */
package unnamed;

public final class SchemaInitializer implements ConfigRegistrar {

   public static final SchemaInitializer INSTANCE = new SchemaInitializer();

   static {
      Class<RecordType> innerType = RecordType.class;
      Class<RecordType> middleType = RecordType.class;
      // The chain is assembled innermost first: a seed of 1 is wrapped at level 2, then at level
      // 3, and each level is built around RecordType.
      TypeChains.build(TypeChains.chain(RecordType.class, TypeChains.level(3, TypeChains.chain(middleType, TypeChains.level(2, TypeChains.chain(innerType, new ChainSeed(1)))))));
   }

   @Override
   public final void encode(Object schemaWorkbenchHost, Object configurable) {
      if (schemaWorkbenchHost == null) {
         final SchemaBuilder configurator = (SchemaBuilder) configurable;
         throw null;
      }
      throw new ClassCastException();
   }

}
