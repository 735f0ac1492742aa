// Copies kotlinx-coroutines internals that CallbackDispatcher held as kind 8: SafeCollector's check that a
// flow emits only from its collector's coroutine (internal API, not callable from app code); no app code uses it.
package app.calendar.state

/*

// ---- lines 34-35 of app/calendar/state/CallbackDispatcher ----
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

// ---- lines 259-300 of app/calendar/state/CallbackDispatcher ----
        8 -> {
            // This is folded over the emission context. p1 is the running count of elements that
            // match the collect context, so a context of a Job and a dispatcher that both match
            // yields 2.
            p1 as Int; p2 as CoroutineContext.Element
            val key = p2.key
            // Elements are looked up by key. A non-Job element that is not the same instance
            // yields Integer.MIN_VALUE, which stays negative however many later elements add 1.
            val collected: CoroutineContext.Element? =
                (target as SafeCollector<*>).collectContext[key]
            // The emitter's Job is never the collector's Job itself, so it is checked by ancestry
            // rather than identity.
            if (key === Job.Key) {
                val collectorJob = collected as Job?

                // Climb through scope coroutines until the collecting job or another job is reached.
                var parent: Job? = p2 as Job
                var emitterParent: Job? = null
                while (parent != null) {
                    // Scope coroutines are passed through. The first job that is either the
                    // collector's or not a scope coroutine decides the outcome.
                    if (parent === collectorJob || parent !is ScopeCoroutine<*>) {
                        emitterParent = parent
                        break
                    }
                    parent = parent.parent
                }
                if (emitterParent !== collectorJob) {
                    val message =
                        "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $emitterParent, expected child of $collectorJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    throw java.lang.IllegalStateException(message.toString())
                }
                // The Job counts only when the collect context had one, which keeps the total
                // comparable to that context's size.
                if (collectorJob != null) p1 + 1 else p1
            } else if (p2 !== collected) Integer.MIN_VALUE
            else p1 + 1
        }
*/
