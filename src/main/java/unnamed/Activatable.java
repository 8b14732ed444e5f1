/*
 * Reports whether something is active and gives its navigator handle.
 */
package unnamed;

public interface Activatable {

   boolean isActive();

   NavigatorHandle getHandle();
}
