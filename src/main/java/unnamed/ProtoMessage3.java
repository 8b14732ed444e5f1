/*
 * Lite protocol buffer message with two ints, a float, two booleans and two strings, all read and
 * written by the lite runtime through its registered default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage3 extends GeneratedMessageLite {
   private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
   // Field names are resolved reflectively by the message runtime.
   private int zbd;
   private int zbf;
   private float zbh;
   private boolean zbi;
   private boolean zbj;
   private String zbe = "";
   private String zbg = "";

   static {
      // Registering at class load lets the runtime find the default instance for parsing and
      // building.
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
   }

   // Dispatches the runtime's per-type operations by index.
   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
      // Ordinal 0 reports the message as initialized, 2 supplies the schema, 3 a new instance, 4 a
      // builder, 5 the default and 6 a parser; any other ordinal returns null.
      switch(methodToInvoke.ordinal()) {
      case 0:
         return (byte)1;
      case 2:
         Object[] fields = {"", "", "", "", "", "", ""};
         return newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case 3:
         return new ProtoMessage3();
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
