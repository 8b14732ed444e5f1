/*
 * Serializable MapViewBase built with 0; the transient cachedSession is not serialized.
 */
package unnamed;

import java.io.Serializable;

public final class PersistentState extends MapViewBase implements Serializable {
   public transient SessionCache cachedSession;

   public PersistentState() {
      super(0);
   }
}
