package unnamed;

public final class ThresholdMessage extends GeneratedMessageLite {
    private static final ThresholdMessage DEFAULT_INSTANCE = new ThresholdMessage();
    private int zbd;
    private float zbe = 0.3F;

    static {
        GeneratedMessageLite.registerDefaultInstance(ThresholdMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return ThresholdMessage.DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(ThresholdMessage.DEFAULT_INSTANCE);
                }
                return new ThresholdMessage();
            }
            Object[] objects = {"", ""};
            ThresholdMessage defaultInstance = ThresholdMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
