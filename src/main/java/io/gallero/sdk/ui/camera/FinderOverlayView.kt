package io.gallero.sdk.ui.camera

import android.view.View
import io.gallero.sdk.ui.IFinderViewController

/**
 * If the view is already laid out with no layout pending, its height is final and is applied at
 * once. Otherwise the height is applied after the next layout pass.
 */
internal fun FinderOverlayView.setViewAsBottomSafeArea(view: View) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        val param = view.layoutParams
        setSafeAreaInset(
            bottom = view.height
        )
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener is a one-shot. Later height changes of the view do not update the
                // safe area.
                v.removeOnLayoutChangeListener(this)
                val param = v.layoutParams
                setSafeAreaInset(
                    bottom = v.height
                )
            }
        })
    }
}

internal fun FinderOverlayView.setViewAsTopSafeArea(view: View) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        setSafeAreaInset(top = view.height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                setSafeAreaInset(top = view.height)
            }
        })
    }
}

/**
 * This has the same one-shot behaviour as the FinderOverlayView variant, but applies the inset
 * through the controller.
 */
internal fun IFinderViewController.setViewAsTopSafeArea(view: View) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        setSafeAreaInset(top = view.height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                setSafeAreaInset(top = view.height)
            }
        })
    }
}

/**
 * The bottom inset is taken from the view's full height once that height is known.
 */
internal fun IFinderViewController.setViewAsBottomSafeArea(view: View) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        val param = view.layoutParams
        setSafeAreaInset(
            bottom = view.height
        )
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                val param = v.layoutParams
                setSafeAreaInset(
                    bottom = v.height
                )
            }
        })
    }
}
