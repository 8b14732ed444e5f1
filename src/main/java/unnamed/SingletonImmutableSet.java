/*
 * An immutable collection that always holds exactly one element. Membership, hash and text all
 * come from that element, and both iterators walk over it alone. Copying and list conversion
 * always put it at index 0, so their results have a size of 1.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableCollection {

   public final transient Object element;


   public SingletonImmutableSet(Object element) {
      super(7);
      this.element = element;
   }

   @Override
   public final boolean contains(Object other) {
      return this.element.equals(other);
   }

   @Override
   public final int hashCode() {
      return this.element.hashCode();
   }

   @Override
   public final Iterator iterator() {
      return new SingleItemIterator(this.element);
   }

   @Override
   public final int copyIntoArray(Object[] target) {
      // Writes to slot 0 whatever the target's length, and returns 1 as the number of slots
      // filled.
      target[0] = this.element;
      return 1;
   }

   @Override
   public final ReadOnlyIterator readOnlyIterator() {
      return new SingleItemIterator(this.element);
   }

   @Override
   public final int size() {
      return 1;
   }

   @Override
   public final String toString() {
      return Strings.concat("[", this.element.toString(), "]");
   }

   @Override
   public final ImmutableList asImmutableList() {
      // The loop runs only for index 0. It checks the single element for null before it is wrapped
      // into a one-item list.
      Object[] items = {this.element};

      for(int index = 0; index < 1; ++index) {
         if(items[index] == null) {
            Errors.illegalElement(Strings.indexMessage(index, "at index "));
            return null;
         }
      }

      return ImmutableList.asImmutableList(1, items);
   }
}
