/*
 * Concrete message builder that passes its message to GeneratedMessageBuilder.
 */
package unnamed;

public final class ProtoBuilderWrapper extends GeneratedMessageBuilder {
   public ProtoBuilderWrapper(ProtoMessage message) {
      super(message);
   }
}
