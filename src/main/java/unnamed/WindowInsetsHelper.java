/*
 * Passes a rect of system window insets through the view's computeSystemWindowInsets. The insets
 * left to propagate are written back into the same rect, and the part the view consumes goes into
 * outLocalInsets.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
   public static void applySystemWindowInsets(View view, Rect insets, Rect outLocalInsets) {
      Insets systemInsets = Insets.of(insets);
      WindowInsets.Builder builder = new WindowInsets.Builder();
      WindowInsets windowInsets = builder.setSystemWindowInsets(systemInsets).build();
      windowInsets = view.computeSystemWindowInsets(windowInsets, outLocalInsets);
      systemInsets = windowInsets.getSystemWindowInsets();
      insets.set(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
   }
}
