/*
 * Reads a node's owner field, throwing when it is null, and holds one shared layout tag.
 */
package unnamed;

public abstract class t32 {

   public static final iv2 a(q32 node) {
      iv2 owner = node.v;
      if (owner == null) {
         throw StringConcat.exceptionOf("LayoutNode should be attached to an owner");
      } else {
         return owner;
      }
   }

   public static final LayoutTag a = LayoutTags.create();
}
