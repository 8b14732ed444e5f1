/*
 * Holds the suspended state of SharedLogicPlugin.onMethodCall so the coroutine can resume it; the
 * plugin field is the receiver on which the call is resumed.
 */
package io.gallero.sdk.flutter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnMethodCallContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final SharedLogicPlugin plugin;

    public OnMethodCallContinuation(SharedLogicPlugin sharedLogicPlugin, Continuation continuation) {
        super(continuation);
        this.plugin = sharedLogicPlugin;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null, so this continuation and its stored result are what the resumed
        // onMethodCall works from.
        return this.plugin.onMethodCall(null, null, this);
    }
}
