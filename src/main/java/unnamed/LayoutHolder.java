/*
 * Plain mutable holder of two view groups, a size and two flags.
 */
package unnamed;

import android.view.ViewGroup;

public final class LayoutHolder {

    public ViewGroup contentView;
    public ViewGroup parentView;
    public int width;
    public int height;
    public boolean isEnabled;
    public boolean isSelected;

}
