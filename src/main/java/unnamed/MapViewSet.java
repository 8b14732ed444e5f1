/*
 * Set view over the entries of a backing map, with kind choosing the map type: 0 array-backed, 1
 * lazy, 2 and 3 two sorted maps. size and iterator delegate to the backing map for all four kinds.
 * Kinds 2 and 3 also write add, remove and clear through to the map, and match entries by looking
 * up the key and comparing values. Kinds 0 and 1 fall back to AbstractSet for writes, and kind 0
 * also for contains.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapViewSet extends AbstractSet {
   public final Map backing;
   public final int kind;

   public MapViewSet(Map backing, int kind) {
      this.kind = kind;
      this.backing = backing;
      super();
   }

   @Override
   public boolean add(Object element) {
      int kind = this.kind;
      boolean added = false;
      Map backing = this.backing;
      switch(kind) {
      case 2: {
         Map.Entry entry = (Map.Entry)element;
         // An entry is added only if its key does not already map to an equal value; otherwise add
         // returns false and the map is untouched.
         if(!this.contains(entry)) {
            ((SortedEntryMap)backing).putEntry((Comparable)entry.getKey(), entry.getValue());
            added = true;
         }

         return added;
      }
      case 3: {
         Map.Entry entry = (Map.Entry)element;
         if(!this.contains(entry)) {
            ((SortedSmallMap)backing).putEntry((Comparable)entry.getKey(), entry.getValue());
            added = true;
         }

         return added;
      }
      default:
         // Kinds 0 and 1 inherit AbstractCollection.add, which throws
         // UnsupportedOperationException.
         return super.add(element);
      }
   }

   @Override
   public void clear() {
      int kind = this.kind;
      Map backing = this.backing;
      switch(kind) {
      case 2:
         ((SortedEntryMap)backing).clear();
         return;
      case 3:
         ((SortedSmallMap)backing).clear();
         return;
      default:
         // Kinds 0 and 1 clear by removing through their iterators.
         super.clear();
      }
   }

   @Override
   public boolean contains(Object element) {
      int kind = this.kind;
      Map backing = this.backing;
      switch(kind) {
      case 1: {
         Map.Entry entry = (Map.Entry)element;
         Object current = ((LazyMap)backing).get(entry.getKey());
         // Values are equal if they are the same reference or equals agrees, so an entry with a
         // null value matches a key that is absent when get returns null for it.
         return current == entry.getValue() || (current != null && current.equals(entry.getValue()));
      }
      case 2: {
         Map.Entry entry = (Map.Entry)element;
         Object current = ((SortedEntryMap)backing).get(entry.getKey());
         Object value = entry.getValue();
         return current == value || (current != null && current.equals(value));
      }
      case 3: {
         Map.Entry entry = (Map.Entry)element;
         Object key = entry.getKey();
         Object current = ((SortedSmallMap)backing).get(key);
         Object value = entry.getValue();
         return current == value || (current != null && current.equals(value));
      }
      default:
         return super.contains(element);
      }
   }

   @Override
   public Iterator iterator() {
      int kind = this.kind;
      Map backing = this.backing;
      switch(kind) {
      case 0:
         return new ArrayMapIterator((ArrayBackedMap)backing);
      case 1:
         LazyMap lazyMap = (LazyMap)backing;
         // The lazy map is loaded before iterating, and again before reading count in size, so
         // both see the full contents.
         lazyMap.ensureLoaded();
         return new LazyMapIterator(lazyMap);
      case 2:
         return new SortedEntryIterator((SortedEntryMap)backing, 0);
      default:
         return new SortedEntryIterator((SortedSmallMap)backing, 1);
      }
   }

   @Override
   public boolean remove(Object element) {
      int kind = this.kind;
      boolean removed = false;
      Map backing = this.backing;
      switch(kind) {
      case 2: {
         Map.Entry entry = (Map.Entry)element;
         // Only an entry whose key currently maps to an equal value is removed; a matching key
         // with a different value returns false.
         if(this.contains(entry)) {
            ((SortedEntryMap)backing).remove(entry.getKey());
            removed = true;
         }

         return removed;
      }
      case 3: {
         Map.Entry entry = (Map.Entry)element;
         if(this.contains(entry)) {
            ((SortedSmallMap)backing).remove(entry.getKey());
            removed = true;
         }

         return removed;
      }
      default:
         return super.remove(element);
      }
   }

   @Override
   public final int size() {
      int kind = this.kind;
      Map backing = this.backing;
      switch(kind) {
      case 0:
         // Kind 0 reads the map's entryCount field directly rather than calling size.
         return ((ArrayBackedMap)backing).entryCount;
      case 1:
         LazyMap lazyMap = (LazyMap)backing;
         lazyMap.ensureLoaded();
         return lazyMap.count;
      case 2:
         return ((SortedEntryMap)backing).size();
      default:
         return ((SortedSmallMap)backing).size();
      }
   }
}
