/*
 * Declares a protobuf-style message that holds float, long, list, nested message and bit-field
 * values. Its shared default instance is registered when the class loads. handleMethod answers
 * numbered requests for the cached flag, layout info, new instances, builders and the default.
 */
package unnamed;

public final class ViewStyleProto extends ProtoMessage {
    /**
     * Declared before the static block, so it already exists when it is registered.
     */
    private static final ViewStyleProto DEFAULT_INSTANCE = new ViewStyleProto();
    private float elevation_;
    private float scaleX_;
    private float scaleY_;
    private float rotation_;
    private float alpha_;
    private float radius_;
    private long startTimeMs_;
    private long durationMs_;
    private long delayMs_;
    private ProtoFieldList fillColor;
    private ProtoFieldList strokeColor;
    private ProtoFieldList tintColor;
    private int bitField0;
    private ShapeMessage shape_;
    private ScanOptionsMessage config_;
    private byte memoizedIsInitialized = 2;

    static {
        BaseProtoMessage.registerDefault(ViewStyleProto.class, DEFAULT_INSTANCE);
    }

    public ViewStyleProto() {
        // All three lists start as the same empty list instance, so none of them is null after
        // construction.
        ProtoFieldList protoFieldList = EmptyProtoList.INSTANCE;
        this.fillColor = protoFieldList;
        this.strokeColor = protoFieldList;
        this.tintColor = protoFieldList;
    }

    // Answers the per-operation requests made for this message type.
    @Override
    public final Object handleMethod(int method, BaseProtoMessage arg) {
        // Request 1 returns the flag, 3 layout info, 4 a new message, 5 a builder and 6 the
        // default. Other numbers set the flag to 1 for a non-null arg or 0 for null and return
        // null.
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
                return new ViewStyleProto();
            }
            // The object array passed with the default instance includes the FillColorEntry,
            // StrokeColorEntry and TintColorEntry classes.
            return new MessageLayoutInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", FillColorEntry.class, "", "", "", "", "", StrokeColorEntry.class, "", TintColorEntry.class, "", "", "", "", "", ""});
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
