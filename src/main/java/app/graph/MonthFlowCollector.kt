/*
 * Handles each selected-account emission. A non-null account is stored on the model; null makes it
 * call updateSettings and cancel the given scope. With a calendar, it sets the month and launches
 * a range refresh. Without one, it loads every daily row for the account on IO and collects into
 * MonthDataCollector mode 1.
 */
package app.graph

import androidx.lifecycle.viewModelScope
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

internal class MonthFlowCollector(
    private val scope: CoroutineScope,
    private val calendar: Calendar?,
    private val model: GraphMonthViewModel,
) : FlowCollector<AccountEntity?> {

    override suspend fun emit(value: AccountEntity?) {
        refreshMonth(value)
    }

    private suspend fun refreshMonth(account: AccountEntity?) {
        if (account != null) {
            model.account = account
        } else {
            model.updateSettings(calendar)
            scope.cancel()
        }
        if (calendar != null) {
            model.month = calendar
            model.viewModelScope.launch {
                model.refreshGraphMonth()
            }
        } else {
            // Without an account id the emission ends here with nothing loaded.
            val accountId = model.account.id ?: return
            val flowList = withContext(Dispatchers.IO) {
                model.altDao.getDailyDataWithJoins(accountId)
            }
            // This inner collect suspends emit until the daily-data flow ends, so the next account
            // emission waits until then.
            flowList.collect(MonthDataCollector(model, accountId, 1))
        }
    }

}
