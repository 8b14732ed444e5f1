/*
 * Lite protobuf message with a flags int and four float bounds. The default instance is created
 * and registered when the class loads, and dynamicMethod answers the runtime's requests by
 * operation ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ScanOptionsMessage extends GeneratedMessageLite {
    private static final ScanOptionsMessage DEFAULT_INSTANCE;
    private int flags;
    private float minWidth;
    private float minHeight;
    private float maxWidth;
    private float maxHeight;

    // Static block for initialization
    static {
        // Runs once at class initialization, so the default instance is registered before any
        // request can reach dynamicMethod.
        DEFAULT_INSTANCE = new ScanOptionsMessage();
        GeneratedMessageLite.registerDefaultInstance(ScanOptionsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Ordinal 0 returns 1 for an initialized message, 2 returns the schema info, 3 a new
        // instance, 4 a builder, 5 the default instance and 6 a parser. Any other ordinal returns
        // null.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", ""}
                );
            case 3:
                return new ScanOptionsMessage();
            case 4:
                return new GeneratedMessageLite.Builder(DEFAULT_INSTANCE) {};
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
