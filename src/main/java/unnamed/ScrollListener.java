/*
 * Abstract RecyclerView scroll callback: subclasses must handle scroll deltas, while handling
 * state changes is optional.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListener {

   public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);

   public void onScrollStateChanged(RecyclerView recyclerView, int newState){}
}
