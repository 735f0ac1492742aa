/*
 * A callback that does nothing and returns Unit; INSTANCE shares one zero-arity instance.
 */
package app.calendar.state

import kotlin.jvm.internal.Lambda

class UnitLambda(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? = Unit

    companion object {
        @JvmField
        val INSTANCE = UnitLambda(0)
    }
}
