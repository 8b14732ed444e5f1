package unnamed;

public final class StatusMessage extends LiteMessage {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    private ProtoList items = EmptyProtoList.EMPTY;

    static {
        StatusMessage statusMessage = new StatusMessage();
        DEFAULT_INSTANCE = statusMessage;
        LiteMessage.registerDefaultInstance(StatusMessage.class, statusMessage);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage defaultInstance) {
        LiteMessage result = DEFAULT_INSTANCE;
        switch (method - 1) {
            case 0: return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                StatusMessage defaultInstance2 = StatusMessage.DEFAULT_INSTANCE;
                return new MessageLayout(defaultInstance2, "", objArr);
            case 3: return new StatusMessage();
            case 4: return new MessageBuilder(StatusMessage.DEFAULT_INSTANCE);
            case 5: return result;
            default: return null;
        }
    }
}
