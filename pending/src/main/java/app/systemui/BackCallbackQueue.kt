/*
 * Keeps a list of callbacks behind a lock; dispatch sets isDispatched first, then runs the
 * callbacks in insertion order on the calling thread while holding the lock.
 */
package app.systemui

import app.callbacks.CompletionCallback
import java.util.ArrayList
import java.util.concurrent.Executor

class BackCallbackQueue(
    executor: Executor,
    callback: CompletionCallback?
) {
    val lock: Any = Any()
    val callbacks = ArrayList<() -> Unit>()
    var isDispatched = false

    // Runs every queued callback once and empties the queue.
    fun dispatch() {
        synchronized(lock) {
            isDispatched = true
            for (queued in callbacks) {
                queued()
            }
            // Clearing comes after the loop, so a throwing callback leaves the list full while
            // isDispatched is already true.
            callbacks.clear()
        }
    }
}
