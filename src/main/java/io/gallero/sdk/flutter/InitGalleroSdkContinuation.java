package io.gallero.sdk.flutter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps initGalleroSdk's suspended state: label is the resume point and the L$ fields hold its
 * locals.
 */
public final class InitGalleroSdkContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final GalleroBarcodeSdkPlugin plugin;

    public InitGalleroSdkContinuation(GalleroBarcodeSdkPlugin plugin, Continuation continuation) {
        super(continuation);
        this.plugin = plugin;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null arguments are placeholders; on resume the state comes from this object.
        return this.plugin.initGalleroSdk(null, null, null, this);
    }
}
