package io.gallero.sdk.flutter

import android.net.Uri
import android.os.Looper
import com.dratezo.csmanager.MainActivity
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.time.Duration
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the Dart side through the engine stand-in of a started MainActivity, as the start command does.
 * Use it inside a Robolectric test.
 */
class DartSide {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Delivers the calls in order and returns the lines the engine stand-in prints. */
    fun play(vararg calls: JSONObject): List<String> {
        val file = File.createTempFile("calls", ".json").apply { writeText(JSONArray(calls.toList()).toString()) }
        val out = ByteArrayOutputStream()
        activity.flutterEngine.playCalls(file, activity.flutterView, { shadowOf(Looper.getMainLooper()).idle() }, PrintStream(out))
        return out.toString().trim().lines()
    }

    companion object {
        /** A call on the plugin's main channel. */
        fun call(method: String, arguments: Any? = null): JSONObject =
            JSONObject().put("channel", GalleroBarcodeSdkPlugin.CHANNEL_NAME).put("method", method)
                .put("arguments", arguments ?: JSONObject.NULL)

        /**
         * Runs [job] with a result delegate of the wrapper and pumps the main looper until the delegate hears
         * (up to 10 s); returns what it heard once: the result, or the SBWrapperError.
         */
        fun answerOf(job: (SBResultDelegate) -> Unit): Any? {
            val answers = Collections.synchronizedList(mutableListOf<Any?>())
            job(object : SBResultDelegate {
                override fun onResolvePromise(result: Any?) { answers += result }
                override fun onRejectPromise(error: SBWrapperError) { answers += error }
            })
            val end = System.currentTimeMillis() + 10_000
            while (answers.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return answers.single()
        }

        /** Moves the main looper's clock on by ms in 100 ms steps, giving background threads a little time in each. */
        fun runFor(ms: Long) {
            for (i in 0 until ms / 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(5)
            }
        }

        /**
         * Forgets an earlier initialization (the wrapper's state is process-wide, shared between tests) and
         * plays initializeSdk with a licence key and a fresh storage base directory.
         */
        fun initializeSdk() {
            SBWrapper.application = null
            val base = Files.createTempDirectory("sdk").toFile()
            DartSide().play(call("initializeSdk", JSONObject().put("licenseKey", "some-key").put("storageBaseDirectory", Uri.fromFile(base).toString())))
        }
    }
}
