/*
 * Declares a protobuf-style message with two int fields. Its one shared default instance is
 * registered with BaseProtoMessage when the class loads, and handleMethod answers numbered
 * requests about the message type.
 */
package unnamed;

public final class ConfigProto extends ProtoMessage {
    /**
     * Declared before the static block, so the instance already exists when it is registered.
     */
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    /**
     * Starts at 2 and changes only in the fallback branch of handleMethod.
     */
    private byte memoizedIsInitialized = 2;
    private int flags1;
    private int flags2;

    static {
        BaseProtoMessage.registerDefault(ConfigProto.class, DEFAULT_INSTANCE);
    }

    // Answers the per-operation requests made for this message type.
    @Override
    public final Object handleMethod(int method, BaseProtoMessage arg) {
        // Request 1 returns the cached flag, 3 layout info, 4 a new message, 5 a builder and 6 the
        // default. Any other number stores 1 for a non-null arg or 0 for null and returns null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ConfigProto();
            }
            return new MessageLayoutInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifiers.FLAGS});
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
