/*
 * Protocol buffer lite message with text, scale, offset, radius and repeated extras fields. A
 * shared default instance is created and registered with GeneratedMessageLite when the class
 * loads.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class TextLabel extends GeneratedMessageLite {

    private static final TextLabel DEFAULT_INSTANCE;

    static {
        TextLabel textLabel = new TextLabel();
        DEFAULT_INSTANCE = textLabel;
        GeneratedMessageLite.registerDefaultInstance(TextLabel.class, textLabel);
    }

    private int bitField0;
    private float offsetX;
    private float offsetY;
    private float radius;

    public TextLabel() {
        // Defaults are empty text, scale 1.0 and an empty extras list; the remaining fields start
        // at zero.
        text = "";
        scale = 1.0f;
        extras = emptyProtobufList();
    }

    private String text;

    private float scale;

    private Internal.ProtobufList extras;

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Dispatches on the MethodToInvoke ordinal. Ordinal 0 returns 1 as the initialized flag,
        // and 2 builds message info from the descriptor strings. Ordinals 3 to 6 return a new
        // instance, a builder, the default instance and a parser, and any other ordinal returns
        // null.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                String typo = "";
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{typo, typo, typo, typo, typo, typo, typo});
            case 3:
                return new TextLabel();
            case 4:
                return new GeneratedMessageLite.Builder(DEFAULT_INSTANCE) {};
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
        }
        return null;
    }
}
