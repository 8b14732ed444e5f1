/*
 * Protobuf-lite message with a flags int, a payload object, a label string and a version. Its
 * default instance is registered with ProtoLiteMessage when the class loads.
 */
package unnamed;

public final class ProtoConfigMessage extends ProtoLiteMessage {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int flags;
    private Object payload;
    private String label = "";
    private int version = 0;

    static {
        ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfigMessage;
        ProtoLiteMessage.registerDefaultInstance(ProtoConfigMessage.class, protoConfigMessage);
    }

    // Answers the generated-message operation with the given index.
    @Override // unnamed.ProtoLiteMessage
    public final Object dynamicMethod(int i, ProtoLiteMessage protoLiteMessage) {
        // The index is reduced by one: 1 gives the initialized byte 1, 3 the schema, 4 a new
        // message, 5 a builder on the default instance, 6 the default instance, and any other
        // index null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            return i2 != 3 ? i2 != 4 ? i2 != 5 ? null : DEFAULT_INSTANCE : new SharedMessageBuilder(DEFAULT_INSTANCE) : new ProtoConfigMessage();
        }
        // The schema array names PayloadMessage, StatusMessage, OptionMessage and SettingMessage
        // as the message classes it refers to.
        Object[] objArr = {"", "", "", "", PayloadMessage.class, StatusMessage.class, OptionMessage.class, SettingMessage.class};
        ProtoConfigMessage protoConfigMessage = DEFAULT_INSTANCE;
        return new MessageSchemaInfo(protoConfigMessage, "", objArr);
    }
}
