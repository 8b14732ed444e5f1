/*
 * Protobuf lite message holding two ints, two floats and a title string, with its default instance
 * registered when the class loads.
 */
package unnamed;

public final class DimensionsMessage extends GeneratedMessageLite {
    private static final DimensionsMessage DEFAULT_INSTANCE;
    private int unitType;
    private int flags;
    private float width;
    private float height;
    private String title = "";

    static {
        DimensionsMessage argumentMessage = new DimensionsMessage();
        DEFAULT_INSTANCE = argumentMessage;
        GeneratedMessageLite.registerDefaultInstance(DimensionsMessage.class, argumentMessage);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite generatedMessageLite) {
        // The method value is shifted down by one before matching. So 1 reports initialized, 3
        // returns message info with an enum verifier, 4 a new instance, 5 a builder, and 6 the
        // default instance. Method 2 and every other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectArray2 = {"", "", "", "", "", EnumVerifiers.VERIFIER};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectArray2);
            case 3:
                return new DimensionsMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
