/*
 * Suspending lambda base with fixed arity over ContinuationImpl; toString renders the lambda when
 * completion is null, otherwise the parent's text.
 */
package coroutine

import J5.d_2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
    final override val arity: Int,
    completion: d_2<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    final override fun toString(): String {
        return if (this.completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
    }
}
