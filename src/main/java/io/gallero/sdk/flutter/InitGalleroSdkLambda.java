/*
 * Coroutine body that initializes the SDK from a Flutter method call and then registers the
 * shared-logic plugin again for the current activity. The call's argument map becomes a JSONObject
 * that is passed to SBBSetupOperations.initializeSdk, which replies through a
 * GalleroSDKPluginResultDelegate. The plugin's registered plugins are then cleared and rebuilt
 * only when an activity is attached.
 */
package io.gallero.sdk.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.gallero.sdk.flutter.utils.GalleroSDKPluginResultDelegate;
import io.gallero.sdk.util.log.LoggerProvider;
import io.gallero.sdk_wrapper.barcode.operations.setup.SBBSetupOperations;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitGalleroSdkLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MethodCall $call;
    public final MethodChannel.Result $result;
    public final GalleroBarcodeSdkPlugin plugin;

    public InitGalleroSdkLambda(MethodCall methodCall, MethodChannel.Result result, GalleroBarcodeSdkPlugin galleroBarcodeSdkPlugin, Continuation continuation) {
        super(2, continuation);
        this.plugin = galleroBarcodeSdkPlugin;
        this.$call = methodCall;
        this.$result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitGalleroSdkLambda(this.$call, this.$result, this.plugin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitGalleroSdkLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        try {
            Context context = this.plugin.appContext;
            // Assumes the plugin's appContext is an Application; any other Context throws
            // ClassCastException, and the catch below turns that into an error reply.
            Application application = (Application) context;
            // The arguments must be a Map; anything else fails the cast and is reported in the
            // same way.
            Object arguments = this.$call.arguments();
            SBBSetupOperations.initializeSdk(application, new JSONObject((Map) arguments), new GalleroSDKPluginResultDelegate(this.$result));
            this.plugin.clearPlugins();
            Activity activity = this.plugin.currentActivity;
            if (activity != null) {
                this.plugin.registerSharedLogicPlugin(activity);
                return Unit.INSTANCE;
            }
            // With no attached activity, the plugins stay cleared and the body returns null
            // instead of Unit.
            return null;
        } catch (Throwable e) {
            // Any Throwable is logged at debug level under the plugin's tag and sent back with its
            // simple class name as the error code; a ClassCastException, for example, gives the
            // code "ClassCastException".
            LoggerProvider.getLogger().d(this.plugin.LOGGER_TAG, e.toString());
            this.$result.error(e.getClass().getSimpleName(), e.getMessage(), null);
            return Unit.INSTANCE;
        }
    }
}
