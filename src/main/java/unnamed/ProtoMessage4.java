package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzape;

public final class ProtoMessage4 extends GeneratedLiteMessage {

  private static final ProtoMessage4 DEFAULT_INSTANCE;

  public static ProtoMessage4 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void parseFrom(MessageInput input, ExtensionTable extensionTable) throws zzape {
    ProtoMessage4 result = (ProtoMessage4) GeneratedLiteMessage.parsePartialFrom(DEFAULT_INSTANCE, input, extensionTable);
  }

  @Override
  public final Object dispatch(int namedMethod) {
    switch (namedMethod - 1) {
      case 2:
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case 3:
        return new ProtoMessage4();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }

    return null;
  }

  static {
    ProtoMessage4 defaultInstance = new ProtoMessage4();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedLiteMessage.registerDefault(ProtoMessage4.class, defaultInstance);
  }
}
