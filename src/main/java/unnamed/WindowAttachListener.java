/*
 * Reacts to a view's attach state in one of two modes, set by whichever constructor is used. Mode
 * 0 waits for the first attach, then hands the activity's window token and the activity to a
 * WindowTokenTracker. Mode 1 waits for detach and notifies a DetachHandler. Each mode removes the
 * listener before acting, so it fires at most once per registration.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class WindowAttachListener implements View.OnAttachStateChangeListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public WindowAttachListener(WindowTokenTracker owner, Activity activity) {
        this.kind = 0;
        this.owner = owner;
        // Held weakly so this listener does not keep the activity reachable.
        this.target = new WeakReference(activity);
    }

    public WindowAttachListener(View view, DetachHandler detachHandler) {
        this.kind = 1;
        this.owner = view;
        this.target = detachHandler;
    }

    private final void noOp(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                // Removed first, so later attaches never reach the tracker, even when no token is
                // found this time.
                view.removeOnAttachStateChangeListener(this);
                Activity activity = (Activity) ((WeakReference) this.target).get();
                WindowManager.LayoutParams attrs;
                Window window;
                IBinder windowToken = null;
                // If the activity, window or attributes are missing, there is no token and the
                // tracker is not called.
                if (activity == null || (window = activity.getWindow()) == null || (attrs = window.getAttributes()) == null) {
                    attrs = null;
                }
                if (attrs != null) {
                    windowToken = attrs.token;
                }
                if (activity != null && windowToken != null) {
                    ((WindowTokenTracker) this.owner).onWindowToken(windowToken, activity);
                }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Mode 0 ignores detach. Mode 1 ignores attach, because the attach switch has no case for
        // it.
        switch (this.kind) {
            case 0:
                return;
            default:
                ((View) this.owner).removeOnAttachStateChangeListener(this);
                ((DetachHandler) this.target).onDetached();
        }
    }
}
