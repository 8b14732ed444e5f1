package io.gallero.sdk.util.view

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * The first context in the ContextWrapper chain, starting with this one, that is a
 * [LifecycleOwner] (an activity, for example), or null when there is none.
 */
fun Context.unwrapLifecycleOwner(): LifecycleOwner? {
    var current: Context? = this
    while (current != null) {
        if (current is LifecycleOwner) {
            return current
        }
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
