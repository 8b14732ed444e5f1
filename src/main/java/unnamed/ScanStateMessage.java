/*
 * Lite protobuf message for scan state, with flag, float and two offset int fields. The default
 * instance is registered at class load. dynamicMethod takes a numeric operation that it shifts
 * down by one before dispatching, and its schema info attaches enum verifiers to the two offset
 * fields.
 */
package unnamed;

public final class ScanStateMessage extends GeneratedMessageLite {
    private int flags;
    private float ratio;
    private float count;
    private float mode;
    private int offsetX;
    private int offsetY;
    private float strength;

    private static final ScanStateMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ScanStateMessage();
        GeneratedMessageLite.registerDefaultInstance(ScanStateMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        // Dispatch is on method minus one, so method 1 returns the initialized byte, 3 the schema
        // info, 4 a new instance, 5 a builder and 6 the default instance. There is no parser case,
        // so method 7 and any other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The two verifiers sit in the object array directly after the entries they check.
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                "",
                                ScanEnumVerifiers.OFFSET_X_VERIFIER,
                                "",
                                ScanEnumVerifiers.OFFSET_Y_VERIFIER,
                                ""
                        }
                );
            case 3:
                return new ScanStateMessage();
            case 4:
                return new ScanStateMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
