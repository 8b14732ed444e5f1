/*
 * A protobuf-lite message with a string field and a repeated list field. Its static block builds
 * the default instance and registers it under this class. dynamicMethod then answers the runtime's
 * requests by the ordinal of MethodToInvoke, returning that instance, fresh instances, a builder
 * or a parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class StatusMessage extends GeneratedMessageLite {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    /**
     * Starts as the shared empty protobuf list, not null.
     */
    private Internal.ProtobufList items = emptyProtobufList();

    static {
        StatusMessage statusMessage = new StatusMessage();
        DEFAULT_INSTANCE = statusMessage;
        GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, statusMessage);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        GeneratedMessageLite result = DEFAULT_INSTANCE;
        // Ordinal 0 reports the message as initialized. Ordinal 2 builds schema info from the
        // default instance. Ordinals 3 to 6 return a new instance, a builder, the default instance
        // and a parser. Ordinal 1 and any other ordinal return null.
        switch (methodToInvoke.ordinal()) {
            case 0: return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                StatusMessage defaultInstance2 = StatusMessage.DEFAULT_INSTANCE;
                return newMessageInfo(defaultInstance2, "", objArr);
            case 3: return new StatusMessage();
            case 4: return new GeneratedMessageLite.Builder(StatusMessage.DEFAULT_INSTANCE) {};
            case 5: return result;
            case 6: return new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            default: return null;
        }
    }
}
