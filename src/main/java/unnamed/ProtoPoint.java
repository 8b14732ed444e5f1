/*
 * Protobuf-lite message with two float fields and a presence bitfield; the shared default instance
 * is built and registered when the class loads, and dynamicMethod answers the runtime's requests
 * for it.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoPoint extends GeneratedMessageLite {

  private static final ProtoPoint DEFAULT_INSTANCE;

  private int bitField0_;
  private float x_;
  private float y_;

  static {
    ProtoPoint protoPoint = new ProtoPoint();
    DEFAULT_INSTANCE = protoPoint;
    GeneratedMessageLite.registerDefaultInstance(ProtoPoint.class, protoPoint);
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {

    int i2 = methodToInvoke.ordinal();

    // Ordinals follow GeneratedMessageLite.MethodToInvoke: 0 reports initialized, 3 makes a new
    // instance, 4 a builder, 5 the default instance, 6 a parser; any other ordinal, including 1,
    // returns null.
    switch (i2) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", "", ""};
        ProtoPoint protoPoint = DEFAULT_INSTANCE;

        return newMessageInfo(protoPoint, "", objArr);
      case 3:
        return new ProtoPoint();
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
