/*
 * For an account with a non-null ID, collects that account's joined daily data from the repository
 * and passes each emission to a ReportAllTimeCollectorAction in mode 2. An account without an ID
 * loads nothing.
 */
package app.report.alltime

import app.data.dao.AccountEntity
import app.sessions.ReportAllTimeCollectorAction
import com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeViewModel
import kotlinx.coroutines.CoroutineScope

class ReportAllTimeLoader(private val account: AccountEntity, private val model: ReportAllTimeViewModel) {
    suspend operator fun invoke(p0: CoroutineScope) {
        val id = account.id
        if (id != null) {
            val itemsFlow = model.getDailyDataRepository().getDailyDataWithJoins(id)
            itemsFlow.collect(ReportAllTimeCollectorAction(account, 2, model))
        }
    }
}
