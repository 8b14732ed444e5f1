/*
 * Lets a plain callback that takes a CoroutineScope be passed where a function of (scope,
 * continuation) is expected. FunctionReferenceBase receives arity 2, the PermissionCheckKt class
 * and the checkPermission conversion's name and signature, and invoke hands only the scope to the
 * wrapped receiver.
 */
package io.gallero.sdk.ui_v2.barcode.common

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.FunctionReferenceBase
import unnamed.PermissionCheckKt

class CheckPermissionInvoke1(function: Any) :
    FunctionReferenceBase(
        2,
        0,
        PermissionCheckKt::class.java,
        function,
        "suspendConversion0",
        "checkPermission\$suspendConversion0(Lkotlin/jvm/functions/Function1;Lkotlinx/coroutines/CoroutineScope;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    ),
    (CoroutineScope, Continuation<in Unit>) -> Any? {

    // Runs the plain callback in place of the suspending one expected by checkPermission
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        (receiver as (CoroutineScope) -> Unit).invoke(p1)
        // Returning Unit rather than a suspension marker means the call finishes at once, so the
        // continuation is never resumed.
        return Unit
    }
}
