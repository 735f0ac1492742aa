/*
 * Fixed-arity function base over g_2; toString renders the lambda when completion is null,
 * otherwise uses the parent's text.
 */
package L5

import J5.d_2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class h_2(final override val arity: Int, completion: d_2<Any?>?) :
    g_2(completion), FunctionBase<Any?> {

    final override fun toString(): String {
        return if (this.completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
