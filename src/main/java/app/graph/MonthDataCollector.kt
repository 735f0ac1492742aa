package app.graph

import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the Graph tab's entries and builds the graph from them: kind 0 gets the shown month's
 * entries, kind 1 all of the account's entries (the all-time category pie).
 */
internal class MonthDataCollector(
    private val model: GraphMonthViewModel,
    private val accountId: Long,
    private val kind: Int,
) : FlowCollector<List<DailyDataItem>> {

    override suspend fun emit(value: List<DailyDataItem>) {
        model.loadMonthGraph(value, accountId)
    }
}
