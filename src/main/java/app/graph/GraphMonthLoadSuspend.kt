/*
 * Loads daily data for the account between the two times on the IO dispatcher, then collects it
 * into MonthDataCollector mode 0; does nothing without an account id.
 */
package app.graph

import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GraphMonthViewModel.loadGraphMonth(startTime: Long, endTime: Long) {
    val accountId = account.id ?: return

    val flowList = withContext(Dispatchers.IO) {
        altDao.getDailyDataByDateRange(startTime, endTime, accountId)
    }

    flowList.collect(MonthDataCollector(this, accountId, 0))
}
