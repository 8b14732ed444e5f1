/*
 * A singleton registrar whose static initializer uses DoubleHashUtils to build a nested annotation
 * chain of ProtoTag values 1 through 4 and then discards the result.
 */
package unnamed;

public final class ClassRegistry3 implements ConfigRegistrar {
  public static final ClassRegistry3 INSTANCE;

  static {
    ClassRegistry3 classRegistry3 = new ClassRegistry3();
    INSTANCE = classRegistry3;
    DoubleHashUtils.build(
        DoubleHashUtils.withAnnotation(
            ProtoTag.class,
            DoubleHashUtils.withTag(
                4,
                DoubleHashUtils.withAnnotation(
                    ProtoTag.class,
                    DoubleHashUtils.withTag(
                        3,
                        DoubleHashUtils.withAnnotation(
                            ProtoTag.class,
                            DoubleHashUtils.withTag(
                                2,
                                DoubleHashUtils.withAnnotation(ProtoTag.class, new ProtoTagValue(1)))))))));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // encode never returns normally. A null obj reaches throw null, which raises
    // NullPointerException, and any other obj raises ClassCastException.
    if (obj == null) {
      TypeAdapterContext typeAdapterContext = (TypeAdapterContext) obj2;
      throw null;
    }
    throw new ClassCastException();
  }
}
