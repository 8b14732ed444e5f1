/*
 * Protobuf lite message with three int fields, whose dynamicMethod answers the runtime's requests
 * by MethodToInvoke ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigMessage extends GeneratedMessageLite {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int flags;
    private int count;
    private int label;
    private byte memoizedIsInitialized = 2;

    static {
        ConfigMessage argumentMessage = new ConfigMessage();
        DEFAULT_INSTANCE = argumentMessage;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, argumentMessage);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Lite runtime ordinals map as follows: 0 reads the memoized flag, 2 builds the message
        // info, 3 makes a new instance, 4 a builder, 5 returns the shared default instance, and 6
        // a parser bound to it.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objectArray1 = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objectArray1);
            case 3:
                return new ConfigMessage();
            case 4:
                return new GeneratedMessageLite.Builder(DEFAULT_INSTANCE) {};
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            default:
                // Ordinal 1, and any other unmatched ordinal, stores the flag: 0 when arg0 is
                // null, otherwise 1.
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
