package app.transactionsearch

object UnitCallback : () -> kotlin.Unit {
    /**
     * Does nothing; fits where a no-argument callback is required but no action is wanted.
     */
    override fun invoke() { }

    /** The shared instance under the name the first commit's callers use (UnitCallback.INSTANCE). */
    val INSTANCE: UnitCallback
        get() = this
}
