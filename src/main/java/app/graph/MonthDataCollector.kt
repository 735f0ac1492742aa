package app.graph

import app.dailydata.DailyDataItem
import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the Graph tab's entries: kind 0 gets the shown month's entries and builds its graph;
 * kind 1 gets all of the account's entries and, as they changed, reloads the shown month.
 */
internal class MonthDataCollector(
    private val model: GraphMonthViewModel,
    private val accountId: Long,
    private val kind: Int,
) : FlowCollector<List<DailyDataItem>> {

    override suspend fun emit(value: List<DailyDataItem>) {
        if (kind == 0) model.loadMonthGraph(value, accountId) else model.refreshGraphMonth()
    }
}
