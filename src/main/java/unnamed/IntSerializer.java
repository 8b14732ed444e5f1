package unnamed;

public final class IntSerializer implements ValueSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Int", PrimitiveKinds.INT);

    @Override // unnamed.ValueSerializer
    public final Object deserialize(ValueDecoder decoder) {
        decoder.getClass();
        return decoder.decodeInt();
    }

    @Override // unnamed.ValueSerializer
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.ValueSerializer
    public final void serialize(ValueEncoder encoder, Object obj) {
        encoder.encodeInt(((Number) obj).intValue());
    }
}
