package unnamed;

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
    public final Object dynamicMethod(int method, GeneratedMessageLite generatedMessageLite) {
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objectArray1 = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectArray1);
            case 3:
                return new ConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = generatedMessageLite == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
