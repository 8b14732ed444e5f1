/*
 * A protobuf-lite style message whose shared default instance is registered at class load.
 * dynamicMethod answers the runtime's requests about this message type.
 */
package unnamed;

public final class ProtoMessage extends MessageLiteBase {
  private static final ProtoMessage DEFAULT_INSTANCE;
  // Field names are resolved reflectively by the message schema.
  private int zbd;
  private SubMessage zbe;
  private SubMessage zbf;

  static {
    final ProtoMessage instance = new ProtoMessage();
    DEFAULT_INSTANCE = instance;
    MessageLiteBase.registerDefaultInstance(ProtoMessage.class, instance);
  }

  @Override
  public final Object dynamicMethod(int i, MessageLiteBase obj) {
    // The request code is shifted down by one. 1 returns the byte 1, 2 returns null, 3 the schema
    // info over the default instance, 4 a new message, 5 a builder and 6 the default instance; any
    // other code returns null.
    switch (i - 1) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        break;
      case 2:
        Object[] objArr = {"", "", ""};
        ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
        return new MessageSchemaInfo(defaultInstance, "", objArr);
      case 3:
        return new ProtoMessage();
      case 4:
        return new MessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
      case 5:
        return ProtoMessage.DEFAULT_INSTANCE;
      default:
        return null;
    }
    return null;
  }
}
