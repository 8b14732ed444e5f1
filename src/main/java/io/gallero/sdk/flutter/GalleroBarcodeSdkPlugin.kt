/*
 * Connects the barcode SDK to Flutter. onAttachedToEngine opens the method channel and registers
 * the camera view factory, and every call is then launched on an IO coroutine. There,
 * initializeSdk is run by initGalleroSdk, and any other method is offered to the subplugins by
 * callMethod. The subplugin list holds one BarcodeLogicPlugin for the current activity; it is
 * rebuilt on each activity attach and emptied on detach, so while no activity is attached, methods
 * other than initializeSdk get "not implemented". onAttachedToEngine must come before the activity
 * callbacks, since registerSharedLogicPlugin reads the lateinit channel.
 */
package io.gallero.sdk.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import io.gallero.sdk.flutter.camera.CameraFactory
import io.gallero.sdk_wrapper.barcode.rtuui.SBBRtuUi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The barcode SDK's Flutter plugin: one method channel, "gallero_barcode_sdk". initializeSdk is
 * answered here; every other method goes to the registered parts (BarcodeLogicPlugin). Activity
 * results go to the ready-to-use scanner UI (SBBRtuUi.onActivityResult).
 */
class GalleroBarcodeSdkPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, ISdkSubpluginManager,
    PluginRegistry.ActivityResultListener {
    @JvmField
    val LOGGER_TAG = "GalleroBarcodeSdkPlugin"

    lateinit var appContext: Context

    @JvmField
    var currentActivity: Activity? = null

    /**
     * The activity callbacks write this list while calls on IO coroutines read it, and the
     * copy-on-write list lets both happen without locking.
     */
    override val subplugins: MutableList<SharedLogicPlugin> = CopyOnWriteArrayList()

    private lateinit var channel: MethodChannel
    private var activityBinding: ActivityPluginBinding? = null
    /**
     * SupervisorJob keeps one failed call from cancelling the scope, and with it any calls still
     * running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        appContext = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, CHANNEL_NAME)
        channel.setMethodCallHandler(this)
        binding.platformViewRegistry.registerViewFactory(CAMERA_VIEW_TYPE, CameraFactory(binding.binaryMessenger))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // onMethodCall returns at once, and result is answered later from the coroutine.
        scope.launch {
            try {
                when (call.method) {
                    "initializeSdk" -> initGalleroSdk(call, result, Dispatchers.IO)
                    else -> callMethod(call, result)
                }
            } catch (throwable: Throwable) {
                // Any throwable from either branch, such as a failed argument cast in a subplugin,
                // is answered as an error on the main thread.
                withContext(Dispatchers.Main, IllegalStateErrorLambda(result, throwable, null) as suspend CoroutineScope.() -> Any?)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun initGalleroSdk(call: MethodCall, result: MethodChannel.Result, dispatcher: CoroutineDispatcher) {
        // onMethodCall passes Dispatchers.IO as the dispatcher.
        withContext(dispatcher, InitGalleroSdkLambda(call, result, this, null) as suspend CoroutineScope.() -> Any?)
    }

    fun clearPlugins() {
        subplugins.clear()
    }

    /**
     * Needs the channel, so it works only after onAttachedToEngine.
     */
    fun registerSharedLogicPlugin(activity: Activity) {
        subplugins.add(BarcodeLogicPlugin(activity, channel))
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        currentActivity = binding.activity
        activityBinding = binding
        binding.addActivityResultListener(this)
        // The list is emptied first so that a reattach after a configuration change leaves one
        // BarcodeLogicPlugin, bound to the new activity, instead of adding a second.
        clearPlugins()
        registerSharedLogicPlugin(binding.activity)
    }

    /**
     * A configuration change detaches as fully as a real detach;
     * onReattachedToActivityForConfigChanges then rebuilds everything from the new binding.
     */
    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        currentActivity = null
        activityBinding?.removeActivityResultListener(this)
        activityBinding = null
        clearPlugins()
    }

    /**
     * The boolean from SBBRtuUi tells Flutter whether the result was consumed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        SBBRtuUi.onActivityResult(requestCode, resultCode, data)

    companion object {
        const val CHANNEL_NAME = "gallero_barcode_sdk"
        const val CAMERA_VIEW_TYPE = "gallero_barcode_camera_view"
    }
}
