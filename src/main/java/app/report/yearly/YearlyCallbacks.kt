package app.report.yearly

import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.ui.report.graphallyear.BudgetMonthFragment

/**
 * The month list's delete dialog for a fixed-cost entry (CallbackDispatcher kind 4): OK deletes
 * the entry (marked deleted) and reloads the month.
 */
class YearlyCallback(
    private val fragment: BudgetMonthFragment,
    private val item: DailyDataItem
) : () -> Unit {
    override fun invoke() = fragment.deleteEntry(item)
}

/** The same dialog's cancel: nothing happens. */
class YearlyUnitCallback : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = YearlyUnitCallback()
    }
}
