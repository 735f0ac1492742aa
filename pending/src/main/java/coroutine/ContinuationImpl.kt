/*
 * Continuation base that keeps a context, passed in or taken from the completion, and replaces its
 * intercepted continuation with a marker on release.
 */
package coroutine

import J5.d_2
import J5.e_2
import J5.f_2
import J5.j_2
import b6.g_2
import g6.h_2
import kotlin.jvm.Transient

abstract class ContinuationImpl : BaseContinuationImpl {
    val _context: j_2?

    @Transient
    var intercepted: d_2<*>? = null

    /**
     * With a null completion the context is null, and f() then throws on its non-null assertion.
     */
    constructor(completion: d_2<Any?>?) : this(completion, completion?.f())

    constructor(completion: d_2<Any?>?, context: j_2?) : super(completion) {
        this._context = context
    }

    override fun f(): j_2 {
        return this._context!!
    }

    override fun releaseIntercepted() {
        val intercepted: d_2<*>? = this.intercepted
        // Nothing is released when no continuation was intercepted or when the continuation
        // intercepted itself.
        if (intercepted != null && intercepted !== this) {
            // The context must hold an interceptor of the expected type.
            this.f().y(e_2.q)!! as f_2
            val dispatched = intercepted as h_2
            // Wait while the reusable continuation slot is still claimed.
            while (h_2.z.get(dispatched) === g6.a.d) {
            }
            (h_2.z.get(dispatched) as? g_2)?.r()
        }

        this.intercepted = L5.b_2.q
    }
}
