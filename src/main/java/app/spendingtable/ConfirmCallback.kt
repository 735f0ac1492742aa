package app.spendingtable

/** The spending table's fixed-cost dialog (CallbackDispatcher kind 5): OK only closes it. */
class ConfirmCallback : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = ConfirmCallback()
    }
}
