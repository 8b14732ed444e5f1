/*
 * Popup bound to an ActivityRecreateHandler that serves two roles chosen by constructor. The
 * MenuModel constructor sets kind 0, and the BindingHolder constructor sets kind 1 and end
 * gravity. Both share the owner's callback holder and attach it to the presenter if one exists,
 * and dismiss clears the owner state matching the kind before delegating to the base popup.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.dratezo.csmanager.R;

public final class OverflowMenuPopup extends PopupBase {
    public final int kind;
    public final ActivityRecreateHandler owner;

    public OverflowMenuPopup(ActivityRecreateHandler activityRecreateHandler, Context context, MenuModel menuModel, View anchor) {
        super(context, menuModel, anchor, false, R.attr.actionOverflowMenuStyle, 0);
        this.kind = 0;
        owner = activityRecreateHandler;
        // Flag bit 32 of the menu info decides the anchor: with flags 0x20 the passed anchor is
        // kept, and otherwise the owner's override anchor is used, or its default anchor when no
        // override is set.
        boolean showOverflowMenu = (menuModel.info.flags & 32) == 32;
        if (!showOverflowMenu) {
            View viewF = activityRecreateHandler.overrideAnchor;
            this.anchor = viewF == null ? (View) activityRecreateHandler.defaultAnchor : viewF;
        }
        // The owner's callback holder is stored in the popup and also used as the counter holder
        // attached to the presenter.
        CounterHolder counterHolder = (CounterHolder) (this.holder = activityRecreateHandler.callbackHolder);
        final PopupPresenter radioButtonPreference = this.presenter;
        if (radioButtonPreference != null) {
            radioButtonPreference.attachCounter(counterHolder);
        }
    }

    @Override
    public final void dismiss() {
        // Kind 0 clears the owner's popup listener. Kind 1 marks the binding dismissed, if
        // present, and clears the owner's dismiss overlay. Both then run the base dismiss.
        switch (kind) {
            case 0:
                owner.popupListener = null;
                super.dismiss();
                return;
            default:
                BindingHolder bindingHolder = owner.binding;
                if (bindingHolder != null) {
                    bindingHolder.setDismissed(true);
                }
                owner.dismissOverlay = null;
                super.dismiss();
                return;
        }
    }

    public OverflowMenuPopup(ActivityRecreateHandler activityRecreateHandler, Context context, BindingHolder bindingHolder, View anchor) {
        super(context, bindingHolder, anchor, true, R.attr.actionOverflowMenuStyle, 0);
        kind = 1;
        owner = activityRecreateHandler;
        // 8388613 is Gravity.END, so this popup aligns to the end edge of its anchor.
        this.gravity = 8388613;
        CounterHolder counterHolder = (CounterHolder) (this.holder = activityRecreateHandler.callbackHolder);
        final PopupPresenter radioButtonPreference = this.presenter;
        if (radioButtonPreference != null) {
            radioButtonPreference.attachCounter(counterHolder);
        }
    }
}
