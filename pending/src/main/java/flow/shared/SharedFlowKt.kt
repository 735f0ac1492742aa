/*
 * Holds shared marker values and a helper that runs a suspending block in a given context without
 * dispatching, pairing a.l with a.g around the start.
 */
package flow.shared

import A2.f_2
import g6.a
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One shared zero-length array for the case where there is nothing to resume.
 */
@JvmField internal val EMPTY_SLOTS = arrayOfNulls<Continuation<Unit>>(0)

@JvmField internal val NULL_VALUE = f_2(8, "NULL", false)

@JvmField internal val UNINITIALIZED_VALUE = f_2(8, "UNINITIALIZED", false)

internal suspend fun withContextUndispatched(context: CoroutineContext, value: Any?, oldValue: Any?,
                                             block: suspend (Any?) -> Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldState = a.l(context, oldValue)
        // startCoroutineUninterceptedOrReturn returns at the block's first suspension or
        // completion, so a.g gets oldState back at that point, also when the block throws.
        try {
            // starts the block in the given context without dispatching
            block.startCoroutineUninterceptedOrReturn(value, A_2(continuation, context))
        } finally {
            a.g(context, oldState)
        }
    }
