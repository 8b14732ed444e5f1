/*
 * Protobuf-lite message with an int field and a float field that starts at 0.3F. The default
 * instance is registered at class load, and dynamicMethod answers runtime requests by the ordinal
 * of MethodToInvoke.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ThresholdMessage extends GeneratedMessageLite {
    private static final ThresholdMessage DEFAULT_INSTANCE = new ThresholdMessage();
    private int zbd;
    private float zbe = 0.3F;

    static {
        GeneratedMessageLite.registerDefaultInstance(ThresholdMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Ordinal 0 reports 1 (initialized), 2 the message info, 3 a fresh instance, 4 a builder,
        // 5 the default instance and 6 a parser; ordinal 1 and unknown ordinals return null.
        int index = methodToInvoke.ordinal();
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return index == 6 ? new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE) : null;
                        }
                        return ThresholdMessage.DEFAULT_INSTANCE;
                    }
                    return new GeneratedMessageLite.Builder(ThresholdMessage.DEFAULT_INSTANCE) {};
                }
                return new ThresholdMessage();
            }
            Object[] objects = {"", ""};
            ThresholdMessage defaultInstance = ThresholdMessage.DEFAULT_INSTANCE;
            return newMessageInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
