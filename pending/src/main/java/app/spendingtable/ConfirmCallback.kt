package app.spendingtable

/** The spending table's dialog dismiss step: does nothing (INSTANCE is the shared one). */
class ConfirmCallback : () -> Unit {
    override fun invoke() { }

    companion object {
        @JvmField
        val INSTANCE = ConfirmCallback()
    }
}
