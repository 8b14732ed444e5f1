/*
 * Tracks window layout changes. accept receives WindowLayoutInfo from the window extensions,
 * converts it with the context, stores it as lastInfo and pushes it to each registered listener. A
 * new listener first gets the last known state, if any. One reentrant lock guards both lastInfo
 * and the listener set, and listeners are called while it is held.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public final class WindowLayoutTracker implements LayoutListener, Consumer {
   public final Context context;
   public final ReentrantLock lock;
   /**
    * Insertion-ordered, so listeners are notified in registration order, and adding the same
    * listener twice has no effect.
    */
   public final LinkedHashSet listeners;
   public WindowLayoutState lastInfo;

   public WindowLayoutTracker(Context context) {
      this.context = context;
      this.lock = new ReentrantLock();
      this.listeners = new LinkedHashSet<>();
   }

   @Override
   public final void accept(Object value) {
      this.updateLayoutInfo((WindowLayoutInfo)value);
   }

   public final void addListener(LayoutCallback callback) {
      ReentrantLock lock = this.lock;
      lock.lock();

      try {
         WindowLayoutState current = this.lastInfo;
         if(current != null) {
            // The replay and the registration share one lock hold, so no update can slip in
            // between; the listener neither misses a state nor gets one twice.
            callback.accept(current);
         }

         this.listeners.add(callback);
      } finally {
         lock.unlock();
      }

   }

   public final void updateLayoutInfo(WindowLayoutInfo info) {
      ReentrantLock lock = this.lock;
      lock.lock();

      try {
         // lastInfo is replaced before notifying, so a listener added during or after this call
         // sees the new state.
         this.lastInfo = LayoutInfoConverter.translate(this.context, info);
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ((LayoutListener)iterator.next()).accept(this.lastInfo);
         }

         Unit unit = Unit.INSTANCE;
      } finally {
         lock.unlock();
      }

   }
}
