/*
 * Answers start, end, size, padding and offset questions for one layout axis. An axis of 0 reads
 * horizontal values (left, right, width). Any other value reads the vertical ones (top, bottom,
 * height), and getDecoratedMeasurementInOther reports the opposite axis. Child sizes come from
 * each view's DecorLayoutParams, adding both its margins and its insets rectangle. Container sizes
 * and paddings come from the ChildLayoutHelper held by the superclass. getChildStart and
 * getChildEnd let the helper write into the shared bounds rectangle and read one edge from it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Each view passed in must carry DecorLayoutParams, or the casts throw ClassCastException.
 */
public final class ChildBoundsAdapter extends OrientationDelegate {
    /**
     * Compared only against 0, so 1, 2 or -1 all select the vertical axis.
     */
    public final int axis;

    public ChildBoundsAdapter(ChildLayoutHelper helper, int axis) {
        super(helper);
        this.axis = axis;
    }

    /**
     * The end edge lies beyond the view's right or bottom by the margin plus the inset. For
     * example, right 100, rightMargin 8 and insets.right 4 give 112.
     */
    @Override
    public final int getDecoratedEnd(View view) {
        int right;
        switch (this.axis) {
            case 0:
                DecorLayoutParams layoutParams = (DecorLayoutParams) view.getLayoutParams();
                ((ChildLayoutHelper) this.helper).getClass();
                right = layoutParams.rightMargin + view.getRight() + ((DecorLayoutParams) view.getLayoutParams()).insets.right;
                break;
            default:
                DecorLayoutParams layoutParams2 = (DecorLayoutParams) view.getLayoutParams();
                ((ChildLayoutHelper) this.helper).getClass();
                right = layoutParams2.bottomMargin + view.getBottom() + ((DecorLayoutParams) view.getLayoutParams()).insets.bottom;
                break;
        }
        return right;
    }

    /**
     * The start edge is the mirror case: left 20, insets.left 4 and leftMargin 8 give 8. A result
     * below zero is possible and is not clamped.
     */
    @Override
    public final int getDecoratedStart(View view) {
        int left;
        switch (this.axis) {
            case 0:
                DecorLayoutParams layoutParams = (DecorLayoutParams) view.getLayoutParams();
                ((ChildLayoutHelper) this.helper).getClass();
                left = (view.getLeft() - ((DecorLayoutParams) view.getLayoutParams()).insets.left) - layoutParams.leftMargin;
                break;
            default:
                DecorLayoutParams layoutParams2 = (DecorLayoutParams) view.getLayoutParams();
                ((ChildLayoutHelper) this.helper).getClass();
                left = (view.getTop() - ((DecorLayoutParams) view.getLayoutParams()).insets.top) - layoutParams2.topMargin;
                break;
        }
        return left;
    }

    /**
     * Full extent along the axis, with both insets and both margins added to the measured size.
     * For example, width 80, insets 4 and 4, and margins 8 and 8 give 104.
     */
    @Override
    public final int getDecoratedMeasurement(View view) {
        int right;
        switch (this.axis) {
            case 0:
                DecorLayoutParams layoutParams = (DecorLayoutParams) view.getLayoutParams();
                ((ChildLayoutHelper) this.helper).getClass();
                // Uses the measured size, not the laid-out size, so it is only meaningful after
                // the view has been measured.
                Rect insets = ((DecorLayoutParams) view.getLayoutParams()).insets;
                right = insets.right + view.getMeasuredWidth() + insets.left + layoutParams.leftMargin + layoutParams.rightMargin;
                break;
            default:
                DecorLayoutParams layoutParams2 = (DecorLayoutParams) view.getLayoutParams();
                ((ChildLayoutHelper) this.helper).getClass();
                Rect insets2 = ((DecorLayoutParams) view.getLayoutParams()).insets;
                right = view.getMeasuredHeight() + insets2.top + insets2.bottom + layoutParams2.topMargin + layoutParams2.bottomMargin;
                break;
        }
        return right;
    }

    /**
     * Returns the same sum for the opposite axis: height-based when axis is 0, width-based
     * otherwise.
     */
    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        int i;
        switch (this.axis) {
            case 0:
                DecorLayoutParams layoutParams = (DecorLayoutParams) view.getLayoutParams();
                ((ChildLayoutHelper) this.helper).getClass();
                Rect insets = ((DecorLayoutParams) view.getLayoutParams()).insets;
                i = view.getMeasuredHeight() + insets.top + insets.bottom + layoutParams.topMargin + layoutParams.bottomMargin;
                break;
            default:
                DecorLayoutParams layoutParams2 = (DecorLayoutParams) view.getLayoutParams();
                ((ChildLayoutHelper) this.helper).getClass();
                Rect insets2 = ((DecorLayoutParams) view.getLayoutParams()).insets;
                i = insets2.right + view.getMeasuredWidth() + insets2.left + layoutParams2.leftMargin + layoutParams2.rightMargin;
                break;
        }
        return i;
    }

    @Override
    public final int getEnd() {
        int i;
        switch (this.axis) {
            case 0:
                i = ((ChildLayoutHelper) this.helper).width;
                break;
            default:
                i = ((ChildLayoutHelper) this.helper).height;
                break;
        }
        return i;
    }

    /**
     * Container size minus only the trailing padding, for example width 300 minus right padding 24
     * gives 276.
     */
    @Override
    public final int getEndAfterPadding() {
        int end;
        switch (this.axis) {
            case 0:
                ChildLayoutHelper helper = (ChildLayoutHelper) this.helper;
                end = helper.width - helper.getRightPadding();
                break;
            default:
                ChildLayoutHelper helper2 = (ChildLayoutHelper) this.helper;
                end = helper2.height - helper2.getBottomPadding();
                break;
        }
        return end;
    }

    @Override
    public final int getEndPadding() {
        int rightPadding;
        switch (this.axis) {
            case 0:
                rightPadding = ((ChildLayoutHelper) this.helper).getRightPadding();
                break;
            default:
                rightPadding = ((ChildLayoutHelper) this.helper).getBottomPadding();
                break;
        }
        return rightPadding;
    }

    /**
     * Returns the helper's measure mode for this axis.
     */
    @Override
    public final int getStartLine() {
        int i;
        switch (this.axis) {
            case 0:
                i = ((ChildLayoutHelper) this.helper).widthMode;
                break;
            default:
                i = ((ChildLayoutHelper) this.helper).heightMode;
                break;
        }
        return i;
    }

    /**
     * Returns the measure mode of the opposite axis, the reverse of getStartLine.
     */
    @Override
    public final int getEndLine() {
        int i;
        switch (this.axis) {
            case 0:
                i = ((ChildLayoutHelper) this.helper).heightMode;
                break;
            default:
                i = ((ChildLayoutHelper) this.helper).widthMode;
                break;
        }
        return i;
    }

    @Override
    public final int getStartPadding() {
        int leftPadding;
        switch (this.axis) {
            case 0:
                leftPadding = ((ChildLayoutHelper) this.helper).getLeftPadding();
                break;
            default:
                leftPadding = ((ChildLayoutHelper) this.helper).getTopPadding();
                break;
        }
        return leftPadding;
    }

    /**
     * Space left for children after both paddings, for example 300 - 16 - 24 = 260. It can be
     * negative when the paddings exceed the size.
     */
    @Override
    public final int getContentSpace() {
        int topPadding;
        switch (this.axis) {
            case 0:
                ChildLayoutHelper helper = (ChildLayoutHelper) this.helper;
                topPadding = helper.width - helper.getLeftPadding();
                topPadding -= helper.getRightPadding();
                break;
            default:
                ChildLayoutHelper helper2 = (ChildLayoutHelper) this.helper;
                topPadding = helper2.height - helper2.getTopPadding();
                topPadding -= helper2.getBottomPadding();
                break;
        }
        return topPadding;
    }

    /**
     * The shared rectangle is overwritten on every call, so its contents are only valid until the
     * next getChildStart or getChildEnd.
     */
    @Override
    public final int getChildEnd(View view) {
        int i;
        switch (this.axis) {
            case 0:
                ((ChildLayoutHelper) this.helper).getDecoratedBounds(view, (Rect) this.bounds);
                i = ((Rect) this.bounds).right;
                break;
            default:
                ((ChildLayoutHelper) this.helper).getDecoratedBounds(view, (Rect) this.bounds);
                i = ((Rect) this.bounds).bottom;
                break;
        }
        return i;
    }

    @Override
    public final int getChildStart(View view) {
        int i;
        switch (this.axis) {
            case 0:
                ((ChildLayoutHelper) this.helper).getDecoratedBounds(view, (Rect) this.bounds);
                i = ((Rect) this.bounds).left;
                break;
            default:
                ((ChildLayoutHelper) this.helper).getDecoratedBounds(view, (Rect) this.bounds);
                i = ((Rect) this.bounds).top;
                break;
        }
        return i;
    }

    /**
     * Moves every child by amount pixels along this axis; a negative amount moves them toward the
     * start.
     */
    @Override
    public final void offsetChildren(int amount) {
        switch (this.axis) {
            case 0:
                ((ChildLayoutHelper) this.helper).offsetChildrenHorizontal(amount);
                break;
            default:
                ((ChildLayoutHelper) this.helper).offsetChildrenVertical(amount);
                break;
        }
    }
}
