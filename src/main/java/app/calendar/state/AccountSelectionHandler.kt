package app.calendar.state

/**
 * The confirm step of an entry's dialog on the calendar (0), spending table (2) and transaction
 * search (3) lists: it runs ActionLambda's case of the same number with the screen and the entry,
 * which marks the entry deleted through the screen's view model.
 */
class AccountSelectionHandler(val screen: Any?, val kind: Int, val item: Any?) : () -> Unit {
    override fun invoke() {
        ActionLambda(screen, kind, item).invoke()
    }
}
