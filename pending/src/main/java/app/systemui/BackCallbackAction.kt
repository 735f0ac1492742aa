/*
 * Zero-argument action forwarding to its owner: kind 1 cancels back progress, while kind 0 and any
 * other kind press back.
 */
package app.systemui

class BackCallbackAction(
    private val owner: BackCallbackOwner,
    private val kind: Int
) : () -> kotlin.Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.onBackPressed()
            1 -> owner.cancelBackProgress()
            else -> owner.onBackPressed()
        }
    }
}
