/*
 * Protobuf-lite message whose only field is an int value list starting as IntValueList.EMPTY; its
 * default instance is registered when the class loads.
 */
package unnamed;

public final class ProtoDynamicMessage extends ProtoLiteMessage {
    private static final ProtoDynamicMessage DEFAULT_INSTANCE;
    private IntValueList payload = IntValueList.EMPTY;

    static {
        ProtoDynamicMessage protoDynamicMessage = new ProtoDynamicMessage();
        DEFAULT_INSTANCE = protoDynamicMessage;
        ProtoLiteMessage.registerDefaultInstance(ProtoDynamicMessage.class, protoDynamicMessage);
    }

    // Answers the generated-message operation with the given index.
    @Override // unnamed.ProtoLiteMessage
    public final Object dynamicMethod(int i, ProtoLiteMessage protoLiteMessage) {
        // Same index scheme as the other messages: 1 gives 1, 3 the schema, 4 a new message, 5 a
        // builder, 6 the default instance, anything else null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            return i2 != 3 ? i2 != 4 ? i2 != 5 ? null : DEFAULT_INSTANCE : new MessageBuilder(DEFAULT_INSTANCE) : new ProtoDynamicMessage();
        }
        // The schema pairs the field with ValueVerifier.INSTANCE.
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ValueVerifier.INSTANCE});
    }
}
