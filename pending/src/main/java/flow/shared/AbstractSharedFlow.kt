/*
 * Keeps a growable pool of collector slots guarded by this flow's monitor: c claims a slot,
 * building the array with e and empty entries with d, and f gives a slot back, then resumes the
 * continuations its b returns. Both methods change q, t and u_3 only inside synchronized(this).
 */
package flow.shared

import kotlin.coroutines.resume

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {

    // slot array, doubled when all slots are taken
    var q: Array<S?>? = null

    // number of allocated slots
    var t = 0

    // index where the search for a free slot starts
    var u_3 = 0

    abstract fun d(): S

    abstract fun e(): Array<S?>

    fun c(): S {
        return synchronized(this) {
            var curSlots = q
            if (curSlots == null) {
                curSlots = e().also { q = it }
            } else if (t >= curSlots.size) {
                // Doubling keeps the claimed slots in place; for example, size 2 with t at 2
                // becomes size 4 with two null entries.
                curSlots = curSlots.copyOf(2 * curSlots.size).also { q = it }
            }

            var index = u_3
            var slot: S
            while (true) {
                slot = curSlots[index] ?: d().also { curSlots[index] = it }

                index++
                if (index >= curSlots.size) index = 0
                // The scan starts at u_3, wraps to 0 and keeps the first slot whose a accepts this
                // flow.
                if ((slot as AbstractSharedFlowSlot<Any>).a(this)) break
            }
            u_3 = index
            t++
            slot
        }
    }

    fun f(slot: S) {
        val resumes = synchronized(this) {
            t--
            if (t == 0) u_3 = 0
            (slot as AbstractSharedFlowSlot<Any>).b(this)
        }

        // Resuming happens after the lock is released, so resumed code never runs while this
        // monitor is held.
        for (cont in resumes) {
            cont?.resume(Unit)
        }
    }
}
