/*
 * Protocol buffer lite message with offset, size and mode fields. A default instance is registered
 * with GeneratedMessageLite at class load, and dynamicMethod answers the library's requests by
 * ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ViewportBounds extends GeneratedMessageLite {
    private float offsetX;

    private int bitField0;

    private float offsetY;

    private float width;

    private float height;


    private static final ViewportBounds DEFAULT_INSTANCE;

    static {
        ViewportBounds viewportBounds = new ViewportBounds();
        DEFAULT_INSTANCE = viewportBounds;
        GeneratedMessageLite.registerDefaultInstance(ViewportBounds.class, viewportBounds);
    }

    private byte mode;


    public ViewportBounds() {
        // A new instance starts with mode 2, which ordinal 0 returns until the default branch
        // overwrites it.
        this.mode = (byte) 2;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0: {
                return this.mode;
            }
            case 2: {
                return newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", ""});
            }
            case 3: {
                return new ViewportBounds();
            }
            case 4: {
                return new GeneratedMessageLite.Builder(DEFAULT_INSTANCE) {};
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
            default: {
                // Every ordinal not listed, ordinal 1 included, lands here and sets mode to 0 when
                // arg0 is null and to 1 otherwise. A non-null arg0, for example, makes later
                // ordinal-0 calls return 1.
                mode = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

}
