package io.gallero.sdk.flutter;

import kotlin.coroutines.Continuation;

import unnamed.th0;

/**
 * Keeps SharedLogicPlugin.onMethodCall's suspended state: label is the resume point, and L$0 and
 * L$1 are its saved locals.
 */
public final class OnMethodCallContinuation extends th0 {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final SharedLogicPlugin plugin;

    public OnMethodCallContinuation(SharedLogicPlugin sharedLogicPlugin, Continuation continuation) {
        this.plugin = sharedLogicPlugin;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null arguments are not read on resume.
        return this.plugin.onMethodCall(null, null, this);
    }
}
