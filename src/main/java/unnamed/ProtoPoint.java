package unnamed;

public final class ProtoPoint extends w85 {

  private static final ProtoPoint DEFAULT_INSTANCE;

  private int bitField0_;
  private float x_;
  private float y_;

  static {
    ProtoPoint protoPoint = new ProtoPoint();
    DEFAULT_INSTANCE = protoPoint;
    w85.d(ProtoPoint.class, protoPoint);
  }

  @Override
  public final Object i(int i, w85 arg) {

    int i2 = i - 1;

    switch (i2) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", "", ""};
        ProtoPoint protoPoint = DEFAULT_INSTANCE;

        return new t95(protoPoint, "", objArr);
      case 3:
        return new ProtoPoint();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
