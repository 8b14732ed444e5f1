/*
 * Protocol-buffer lite message with a config, a scale and a presence bit field. A single default
 * instance is created and registered statically, and the runtime drives generated operations
 * through dynamicMethod.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage {
  private static final SettingsMessage DEFAULT_INSTANCE;
  private int bitField0;
  private ConfigMessage config;
  private float scale;
  /**
   * Starts at 2, the "not yet computed" state; it is later set to 0 or 1.
   */
  private byte memoizedIsInitialized = 2;
  private int syntaxVersion = 2;

  static {
    SettingsMessage settingsMessage = new SettingsMessage();
    DEFAULT_INSTANCE = settingsMessage;
    LiteMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
  }

  // Dispatches the generated message operations by their one-based index.
  @Override
  public final Object dynamicMethod(int methodToInvoke, LiteMessage arg1) {
    // The index is one-based, so 1 returns the memoized flag, 3 the schema info, 4 a new instance,
    // 5 a builder, 6 the default instance, and any other value (for example 2) stores the
    // initialization state.
    int methodToInvoke2 = methodToInvoke - 1;
    if (methodToInvoke2 == 0) {
      return Byte.valueOf(memoizedIsInitialized);
    }
    if (methodToInvoke2 == 2) {
      Object[] objArr = {"", "", SettingsFields.DEFAULT, "", ""};
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
    } else if (methodToInvoke2 == 3) {
      return new SettingsMessage();
    } else {
      if (methodToInvoke2 == 4) {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      if (methodToInvoke2 == 5) {
        return DEFAULT_INSTANCE;
      }
      // A null argument records 0 (not initialized); any non-null argument records 1.
      this.memoizedIsInitialized = arg1 == null ? (byte) 0 : 1;
      return null;
    }
  }
}
