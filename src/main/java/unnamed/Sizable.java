/*
 * Interface for objects that report a size.
 */
package unnamed;

public interface Sizable {
  int size();
}
