/*
 * Protobuf-lite message with a single repeated field, backed by a protobuf list that starts empty.
 * The static block registers the default instance so the runtime can find it by class.
 * dynamicMethod answers the runtime's per-operation requests by the ordinal of MethodToInvoke.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class DataMessage extends GeneratedMessageLite {
    private static final DataMessage DEFAULT_INSTANCE = new DataMessage();
    private Internal.ProtobufList zbd = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(DataMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Ordinal 0 returns 1 (memoized as initialized), 2 builds the message info, 3 a new
        // instance, 4 a builder, 5 the shared default instance and 6 a parser over it; ordinal 1
        // and anything above 6 yield null.
        int index = methodToInvoke.ordinal();
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return index == 6 ? new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE) : null;
                        }
                        return DataMessage.DEFAULT_INSTANCE;
                    }
                    return new GeneratedMessageLite.Builder(DataMessage.DEFAULT_INSTANCE) {};
                }
                return new DataMessage();
            }
            Object[] objects = {""};
            DataMessage defaultInstance = DataMessage.DEFAULT_INSTANCE;
            return newMessageInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
