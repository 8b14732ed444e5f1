package unnamed;

public final class DataMessage extends GeneratedMessageLite {
    private static final DataMessage DEFAULT_INSTANCE = new DataMessage();
    private DataList zbd = EmptyLists.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(DataMessage.class, DEFAULT_INSTANCE);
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
                        return DataMessage.DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DataMessage.DEFAULT_INSTANCE);
                }
                return new DataMessage();
            }
            Object[] objects = {""};
            DataMessage defaultInstance = DataMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
