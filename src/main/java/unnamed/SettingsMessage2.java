/*
 * Protobuf-lite message with one int field and four message-typed fields. The default instance is
 * registered at class load, and dynamicMethod serves runtime requests identified by 1-based method
 * codes.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageLite {
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private int zbd;
    private Extras zbe;
    private KeyPolicy zbf;
    private Limits zbg;
    private SortOrder zbh;

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        // Codes are shifted down by one: 1 returns 1 as a byte, 3 builds the message info, 4 a new
        // instance, 5 a builder and 6 the default instance; 2 and any other code return null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return SettingsMessage2.DEFAULT_INSTANCE;
                    }
                    return new Builder(SettingsMessage2.DEFAULT_INSTANCE);
                }
                return new SettingsMessage2();
            }
            Object[] objects = {"", "", "", "", ""};
            SettingsMessage2 defaultInstance = SettingsMessage2.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance,
                    "",
                    objects);
        }
        return (byte) 1;
    }
}
