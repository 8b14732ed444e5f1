/*
 * Marker interface that extends Listener and declares no members of its own.
 */
package unnamed;

public interface LayoutMarker extends Listener {
}
