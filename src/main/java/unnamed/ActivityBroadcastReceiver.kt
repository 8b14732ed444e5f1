package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The force-close receiver a ready-to-use screen registers for its own force-close action; it
 * hands the intent to the screen (kind 1, the only kind in use).
 */
class ActivityBroadcastReceiver(private val activity: BaseRtuScreenActivity, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BaseRtuScreenActivity.`_access$processForceCloseIntent`(activity, intent)
    }
}
