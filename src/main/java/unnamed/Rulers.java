/*
 * Set of four edge rulers built either as fresh named rulers or as a combination of other Rulers
 * instances. In the combining form, each edge is a group of the matching edge from every input.
 * The variant set by the constructor decides whether source is a name string or the input array,
 * and toString reads source accordingly.
 */
package unnamed;

import java.io.Serializable;

public final class Rulers {
  public final int variant;
  public final Serializable source;
  public final LayoutRuler left;
  public final LayoutRuler top;
  public final LayoutRuler right;
  public final LayoutRuler bottom;


  /**
   * Variant 1 stores the name, and each ruler has no group. Left and right get 1 and top and
   * bottom get 0, the same tags the combining constructor uses for vertical and horizontal edges.
   */
  public Rulers(String defaultList) {
    this.variant = 1;
    this.source = defaultList;
    this.left = new LayoutRuler(1,null);
    this.top = new LayoutRuler(0,null);
    this.right = new LayoutRuler(1,null);
    this.bottom = new LayoutRuler(0,null);
  }

  /**
   * For each edge, gathers that edge from every input in order. Left and right go into vertical
   * groups, top and bottom into horizontal groups. The second group argument is 0 for left and top
   * and 1 for right and bottom. An empty array gives groups over empty arrays.
   */
  public Rulers(Rulers[] appliedList) {
    this.variant = 0;
    this.source = appliedList;
    LayoutRuler[] left = new LayoutRuler[appliedList.length];
    for (int i = 0, size = appliedList.length; i < size; ++i) {
      left[i] = appliedList[i].getLeft();
    }
    this.left = new LayoutRuler(1,new VerticalRulerGroup(left,0));

    LayoutRuler[] top = new LayoutRuler[appliedList.length];
    for (int i = 0, size = appliedList.length; i < size; ++i) {
      top[i] = appliedList[i].getTop();
    }
    this.top = new LayoutRuler(0,new HorizontalRulerGroup(top,0));

    LayoutRuler[] right = new LayoutRuler[appliedList.length];
    for (int i = 0, size = appliedList.length; i < size; ++i) {
      right[i] = appliedList[i].getRight();
    }
    this.right = new LayoutRuler(1,new VerticalRulerGroup(right,1));

    LayoutRuler[] bottom = new LayoutRuler[appliedList.length];
    for (int i = 0, size = appliedList.length; i < size; ++i) {
      bottom[i] = appliedList[i].getBottom();
    }
    this.bottom = new LayoutRuler(0,new HorizontalRulerGroup(bottom,1));
  }
  public final LayoutRuler getLeft() {
    return this.left;
  }
  public final LayoutRuler getTop() {
    return this.top;
  }
  public final LayoutRuler getRight() {
    return this.right;
  }

  public final LayoutRuler getBottom() {
    return this.bottom;
  }

  @Override
  public final String toString() {
    switch (this.variant) {
      case 0:
        // Lists the input Rulers inside innermostOf( and ).
        return ArrayFormatting.joinToString((Rulers[]) this.source, "innermostOf(", ")", null, 57);
      default:
        // Uses the stored name with the RectRulers( prefix and a closing parenthesis.
        return TextConcat.wrap(')', "RectRulers(", (String) this.source);
    }
  }

}
