/*
 * Routes back-gesture events for an owner by kind. Kind 0 starts a gesture: it picks the topmost
 * enabled callback, cancels any gesture still in progress and stores the new callback as current.
 * Every other kind sends the event as progress to the stored callback.
 */
package app.systemui

import app.host.BackCallback

class BackEventHandler(
    private val owner: BackCallbackOwner,
    private val kind: Int
) : (BackEventCompat) -> kotlin.Unit {
    override fun invoke(backEvent: BackEventCompat) {
        when (kind) {
            0 -> {
                val curCallbacks = owner.callbacks
                var topEnabledCallback: BackCallback? = null
                // Scans from the end, so the last-added enabled callback wins: with [a enabled, b
                // disabled, c enabled], c is chosen.
                for (i in curCallbacks.indices.reversed()) {
                    val callback = curCallbacks[i]
                    if (callback.enabled) {
                        topEnabledCallback = callback
                        break
                    }
                }
                // The cancel runs while currentCallback still points at the earlier callback; only
                // after that is it replaced.
                if (owner.currentCallback != null) {
                    owner.cancelBackProgress()
                }
                owner.currentCallback = topEnabledCallback
                topEnabledCallback?.handleOnBackStarted(backEvent)
            }
            else -> {
                // The fallback found below is not saved into currentCallback, so every progress
                // event without a started callback repeats the scan.
                var current = owner.currentCallback
                if (current == null) {
                    // Find topmost enabled callback
                    val curCallbacks = owner.callbacks
                    for (i in curCallbacks.indices.reversed()) {
                        val callback = curCallbacks[i]
                        if (callback.enabled) {
                            current = callback
                            break
                        }
                    }
                }
                current?.handleOnBackProgressed(backEvent)
            }
        }
    }
}
