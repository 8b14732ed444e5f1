/*
 * Returns the shared serializer instance.
 */
package unnamed;

public final class SerializerHolder {
  public final TypeSerializer serializer() {
    return SerializerImpl.INSTANCE;
  }
}
