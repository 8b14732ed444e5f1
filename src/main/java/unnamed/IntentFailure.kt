@file:JvmName("IntentFailure")

package unnamed

import android.content.Intent
import io.gallero.common.Result

/** The cancellation reason a ready-to-use screen put in its result intent (BaseRtuScreenActivity.onCancelScanning), if any. */
@Suppress("DEPRECATION")
fun Intent.failureOf(): Result.Failure? = getSerializableExtra("CANCELLATION_REASON") as? Result.Failure
