/*
 * Animator listener that completes a swap between two text views: on start it shows the incoming
 * view, and on end it writes the final state into the controller, clears its field f, hides the
 * outgoing view and resets the incoming one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class FadeAnimationListener extends AnimatorListenerAdapter {
    public final int finalState;
    public final int mode;
    public final TextView hideView;
    public final TextView toView;
    public final iu1 controller;

    public FadeAnimationListener(iu1 controller, int i, TextView textView, int i2, TextView textView2) {
        this.controller = controller;
        this.finalState = i;
        this.hideView = textView;
        this.mode = i2;
        this.toView = textView2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.finalState;
        iu1 controller = this.controller;
        controller.h = i;
        controller.f = null;
        TextView textView = this.hideView;
        if (textView != null) {
            // Visibility 4 is View.INVISIBLE, which hides the view but keeps its layout space.
            textView.setVisibility(4);
            // In mode 1 the controller's own text view is also emptied once the outgoing view is
            // hidden.
            if (this.mode == 1) {
                TextView textView2 = controller.l;
                if (textView2 != null) {
                    textView2.setText((CharSequence) null);
                }
            }
        }
        TextView textView3 = this.toView;
        if (textView3 != null) {
            // Undoes any slide or fade left by the animation, so the incoming view rests at its
            // normal position, fully opaque.
            textView3.setTranslationY(0.0f);
            textView3.setAlpha(1.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        TextView textView = this.toView;
        if (textView != null) {
            // 0 is View.VISIBLE; showing the view at the start lets it be seen while it animates
            // in.
            textView.setVisibility(0);
        }
    }
}
