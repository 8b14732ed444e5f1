/*
 * Exposes one shared instance; loading the class runs a static block that passes RegisteredType
 * and a TypeAdapterFactory built with 1 through nested DoubleHashUtils calls.
 */
package unnamed;

public final class TypeAdapterRegistrar implements ConfigRegistrar {

  public static final TypeAdapterRegistrar INSTANCE = new TypeAdapterRegistrar();

  static {
    Class<RegisteredType> registeredTypeClass = RegisteredType.class;
    DoubleHashUtils.q(DoubleHashUtils.j(RegisteredType.class,
            DoubleHashUtils.m(2, DoubleHashUtils.j(registeredTypeClass, new TypeAdapterFactory(1)))));
  }

  @Override
  public final void encode(Object exception, Object t2) {
    if (exception == null) {
      TypeAdapterContext typeAdapterContext = (TypeAdapterContext) t2;
      throw null;
    }
    throw new ClassCastException();
  }
}
