/*
 * Streams the daily records of one date range and account into `onDailyDataLoaded`.
 */
package app.report.categoryyear

import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryEachYearViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CategoryEachYearViewModel.loadYearTotals(
    range: Pair<Long, Long>,
    account: AccountEntity
) {
    val startDay = range.first
    val endDay = range.second
    val accountId = account.id ?: 0L

    // Only creating the flow happens on IO. Collecting it runs in the caller's context.
    val dailyDataFlow = withContext(Dispatchers.IO) {
        repository.getDailyDataFlow(startDay, endDay, accountId)
    }
    // `collect` suspends for as long as the flow keeps emitting, and hands each new list over in
    // turn.
    dailyDataFlow.collect { dailyDataList ->
        onDailyDataLoaded(dailyDataList)
    }
}
