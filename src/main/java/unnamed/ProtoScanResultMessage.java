/*
 * Protobuf-lite scan result message with scalar, string, byte, list and nested-message fields. The
 * constructor sets the strings to empty, the lists to the shared empty list and the byte fields to
 * ByteBlock.EMPTY, and leaves the other fields at their Java defaults. dynamicMethod serves the
 * generated operations and also stores and returns a memoized initialization byte.
 */
package unnamed;

public final class ProtoScanResultMessage extends ProtoLiteMessage {
    private static final ProtoScanResultMessage DEFAULT_INSTANCE;

    /**
     * Starts at 2 and is set to 0 or 1 through dynamicMethod; index 1 returns it.
     */
    private byte memoizedIsInitialized = 2;
    private int status;
    private String note = "";

    private int count;
    private ResultHeader header;
    private long timestamp;

    private ByteBlock payloadBytes;
    private String name = "";

    private MessageList labels;
    private String description;

    private MessageList tags;
    private int index;
    private String requestId;
    private MessageList items;
    private String title;
    private ResultConfig config;
    private ByteBlock extras;

    static {
        ProtoScanResultMessage protoScanResultMessage = new ProtoScanResultMessage();
        DEFAULT_INSTANCE = protoScanResultMessage;
        ProtoLiteMessage.registerDefaultInstance(ProtoScanResultMessage.class, protoScanResultMessage);
    }

    /**
     * The empty list and the empty byte block are shared instances assigned to several fields.
     */
    public ProtoScanResultMessage() {
        MessageList emptyList = EmptyProtoList.INSTANCE;
        this.requestId = "";
        this.items = emptyList;
        this.title = "";
        ByteBlock emptyBytes = ByteBlock.EMPTY;
        this.payloadBytes = emptyBytes;
        this.description = "";
        this.tags = emptyList;
        this.labels = emptyList;
        this.extras = emptyBytes;
    }

    // Answers the generated-message operation with the given index.
    @Override // unnamed.ProtoLiteMessage
    public final Object dynamicMethod(int i, ProtoLiteMessage protoLiteMessage) {
        // Index 1 returns the memoized byte, 3 the schema, 4 a new message, 5 a builder on the
        // default instance, and 6 the default instance.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        // Every other index stores 0 when the argument is null and 1 otherwise,
                        // then returns null.
                        this.memoizedIsInitialized = protoLiteMessage == null ? (byte) 0 : (byte) 1;
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new SharedMessageBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoScanResultMessage();
        }
        // The schema array refers to ResultEntry and ResultDetail as its nested message classes.
        Object[] objArr = {"", "", "", ResultEntry.class, "", "", "", "", "", "", "", "", "", "", "", "", "", ResultDetail.class};
        ProtoScanResultMessage protoScanResultMessage = DEFAULT_INSTANCE;
        return new MessageSchemaInfo(protoScanResultMessage, "", objArr);
    }
}
