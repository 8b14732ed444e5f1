/*
 * Plays a short feedback sound and/or vibration, driven by two flags that the setters flip and
 * that playBleepSound reads. Enabling a channel builds its resource: a MediaPlayer from a Uri or
 * raw resource id, or the system Vibrator. Disabling a channel frees that resource. As a
 * LifecycleObserver, release runs on ON_STOP and frees both resources without touching the flags.
 * setUp runs on ON_START and rebuilds whichever channels are still flagged, so the enabled state
 * survives a stop/start cycle.
 */
package io.gallero.sdk.util.snap

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dratezo.csmanager.R
import kotlinx.coroutines.suspendCancellableCoroutine
import io.gallero.sdk.util.log.LoggerProvider

/**
 * At most one sound source is held at a time, because each setter and the Uri constructor null the
 * other field; the context-only constructor uses R.raw.bleep.
 */
internal class SoundControllerImpl private constructor(
    private val context: Context,
    private var bleepResId: Int? = R.raw.bleep,
    private var bleepUri: Uri? = null
) : SoundController, LifecycleObserver {

    constructor(context: Context) : this(context, R.raw.bleep)
    constructor(context: Context, bleepResId: Int) : this(context, bleepResId, null)
    constructor(context: Context, bleepUri: Uri) : this(context, null, bleepUri)

    /**
     * Both flags start false, so nothing plays or vibrates until the matching setter is called
     * with true.
     */
    private var bleepEnabled = false
    private var vibrationEnabled = false
    private var mediaPlayer: MediaPlayer? = null
    private var hasVibrationPermission = false
    private var vibrator: Vibrator? = null

    // Held as Any? because VibrationEffect is only available from API 26
    private var vibrationEffect: Any? = null

    /**
     * Only a false-to-true change builds the player. Disabling releases the player even if it was
     * already off; bleepRelease does nothing on a null player.
     */
    override fun setBleepEnabled(enable: Boolean) {
        if (bleepEnabled && enable) {
            // NOP
        } else if (!bleepEnabled && enable) {
            // (re-) create mediaPlayer
            doBleeperSetUp()
        } else if (!enable) {
            // release mediaPlayer
            bleepRelease()
        }
        bleepEnabled = enable
    }

    /**
     * The player is rebuilt at once from the new source, and doBleeperSetUp releases any existing
     * player first.
     */
    override fun setBleepResId(resId: Int) {
        bleepResId = resId
        bleepUri = null
        doBleeperSetUp()
    }

    override fun setBleepUri(uri: Uri) {
        bleepUri = uri
        bleepResId = null
        doBleeperSetUp()
    }

    private fun doBleeperSetUp() {
        if (bleepUri == null && bleepResId == null) {
            LoggerProvider.getLogger().e("GalleroSDK", "Bleep sound resource not set! Use one of constructors or setter methods to set bleep sound from app's resources or file' Uri.")
            return
        }
        // Releasing first keeps at most one MediaPlayer alive per instance, since every play and
        // every setter call passes through here.
        bleepRelease()
        // The Uri wins over the resource id. MediaPlayer.create returns null on failure, and a
        // null result from the Uri falls back to bleepResId, leaving null when no id is set.
        mediaPlayer = bleepUri?.let { MediaPlayer.create(context, it) }
            ?: bleepResId?.let { MediaPlayer.create(context, it) }
    }

    override fun setVibrationEnabled(enable: Boolean) {
        if (vibrationEnabled && enable) {
            // NOP
        } else if (!vibrationEnabled && enable) {
            // (re-) create vibrator
            doVibratorSetUp()
        } else if (!enable) {
            // release vibrator
            vibratorRelease()
        }
        vibrationEnabled = enable
    }

    private fun doVibratorSetUp() {
        // From API 31 the vibrator comes from VibratorManager; older versions use the deprecated
        // VIBRATOR_SERVICE lookup.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * A granted permission is remembered in hasVibrationPermission, so the check runs once. A
     * denial is not cached and is checked again on every play.
     */
    private fun ensureVibrationPermission(): Boolean {
        if (!hasVibrationPermission) {
            hasVibrationPermission =
                ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) ==
                        PackageManager.PERMISSION_GRANTED
            if (!hasVibrationPermission) {
                return false
            }
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun setUp() {
        // Rebuilds what release freed on ON_STOP, but only for the channels whose flags are still
        // set.
        if (bleepEnabled) doBleeperSetUp()
        if (vibrationEnabled) doVibratorSetUp()
    }

    @SuppressLint("MissingPermission")
    override suspend fun playBleepSound() {
        // The coroutine resumes once the sound is done. That happens at once when bleep is off or
        // no player could be made, and otherwise through the completion listener. Vibration is
        // started without waiting for it.
        suspendCancellableCoroutine<Unit> { cc ->
            // Check if vibration enabled and permission granted
            if (vibrationEnabled && vibrator != null && ensureVibrationPermission()) {
                // Vibrate
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The effect is built on first use and then reused. API 29+ uses the
                    // predefined click, and API 26-28 uses a one-shot of vibrationDurationMs at
                    // default amplitude.
                    if (vibrationEffect == null) {
                        vibrationEffect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                        } else {
                            VibrationEffect.createOneShot(
                                vibrationDurationMs,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        }
                    }
                    vibrator!!.vibrate(
                        vibrationEffect as VibrationEffect,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build()
                    )
                } else {
                    // Below API 26 the deprecated duration overload vibrates for
                    // vibrationDurationMs.
                    @Suppress("KotlinDeprecation")
                    vibrator!!.vibrate(vibrationDurationMs)
                }
            }
            if (bleepEnabled) {
                // A fresh player is built for every play, which releases the previous one.
                doBleeperSetUp()
                // When creation failed, the coroutine resumes here and the null-safe calls below
                // do nothing.
                if (mediaPlayer == null) cc.resume(Unit) { }
                // The listener is set before start so completion is not missed. It receives the
                // continuation, and nothing else in this path resumes it.
                mediaPlayer?.setOnCompletionListener(CompletionCallbackListener(cc))
                mediaPlayer?.start()
            } else {
                cc.resume(Unit) { }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun release() {
        bleepRelease()
        vibratorRelease()
    }

    private fun bleepRelease() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun vibratorRelease() {
        // Only the reference is dropped; doVibratorSetUp fetches it again when needed.
        vibrator = null
    }

    companion object {
        /**
         * Duration used for the API 26-28 one-shot effect and for the pre-26 vibrate call.
         */
        const val vibrationDurationMs = 100L
    }
}
