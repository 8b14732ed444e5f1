package unnamed;

public final class ScanOptionsMessage extends GeneratedMessageLite {
    private static final ScanOptionsMessage DEFAULT_INSTANCE;
    private int flags;
    private float minWidth;
    private float minHeight;
    private float maxWidth;
    private float maxHeight;

    // Static block for initialization
    static {
        DEFAULT_INSTANCE = new ScanOptionsMessage();
        GeneratedMessageLite.registerDefaultInstance(ScanOptionsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", ""}
                );
            case 3:
                return new ScanOptionsMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
