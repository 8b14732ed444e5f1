package unnamed;

public final class ThrowingEncoder implements ConfigRegistrar {
  public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

  static {
    // The built descriptor is computed once and not kept.
    Class<ProtoField> fieldType = ProtoField.class;
    Class<ProtoField> fieldType2 = ProtoField.class;
    FieldDescriptors.build(FieldDescriptors.withProperty(ProtoField.class, FieldDescriptors.withTag(3,
        FieldDescriptors.withProperty(fieldType2, FieldDescriptors.withTag(2,
            FieldDescriptors.withProperty(fieldType, new FieldTag(1)))))));
  }

  // Never encodes: a null value ends in a NullPointerException, any other value is rejected.
  @Override
  public final void encode(Object obj, Object obj2) {
    if (obj == null) {
      ConfigConsumer configConsumer = (ConfigConsumer) obj2;
      throw null;
    }
    throw new ClassCastException();
  }
}
