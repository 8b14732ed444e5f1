/*
 * Gives a subclass map and entry-set views that are built on first use and reused after that.
 * Equality, hashing and text all come from the map view. Both views are built from the subclass's
 * cachedSession, so this class works only when the object is a PersistentState.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class MapViewBase {
	public transient MapView mapView;
	public transient EntrySetView setView;

	public MapViewBase() {}

	public final Map asMap() {
		MapView mapView = this.mapView;
		MapView mapView2 = null;
		if (mapView == null) {
			// This cast throws ClassCastException for any subclass that is not a PersistentState.
			PersistentState persistentState = (PersistentState) this;
			mapView2 = new MapView(persistentState, persistentState.cachedSession);
			this.mapView = mapView2;
		} else {
			mapView2 = mapView;
		}
		return mapView2;
	}

	public final Set asSet() {
		EntrySetView entrySetView = this.setView;
		EntrySetView entrySetView2 = null;
		if (entrySetView == null) {
			PersistentState persistentState = (PersistentState) this;
			entrySetView2 = new EntrySetView(persistentState, persistentState.cachedSession);
			this.setView = entrySetView2;
		} else {
			entrySetView2 = entrySetView;
		}
		return entrySetView2;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Two instances are equal when their map views are equal, whatever their concrete
		// subclasses.
		return (obj instanceof MapViewBase) && asMap().equals(((MapViewBase) obj).asMap());
	}

	@Override
	public final int hashCode() {
		return ((MapView) asMap()).backingMap.hashCode();
	}

	@Override
	public final String toString() {
		return ((MapView) asMap()).backingMap.toString();
	}

	public MapViewBase(int i) {}
}
