/*
 * Holds the suspended state of ISdkSubpluginManager.callMethod$suspendImpl so that the Kotlin
 * coroutine machinery can resume that function after it suspends.
 */
package io.gallero.sdk.flutter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallMethodContinuation extends ContinuationImpl {
    public Object L$0;
    public MethodCall L$1;
    public MethodChannel.Result L$2;
    public Object L$3;
    public Iterator L$4;
    public Object L$5;
    public Object L$6;
    public Object result;
    public int label;
    public final ISdkSubpluginManager this$0;

    public CallMethodContinuation(ISdkSubpluginManager $receiver, Continuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Passes null for both the call and the result, which leaves this continuation and the
        // receiver in this$0 as the only inputs to the resumed call; result holds the value the
        // suspension resumed with.
        return ISdkSubpluginManager.callMethod$suspendImpl(this.this$0, null, null, this);
    }
}
