/*
 * Collects the DAO's selected-account flow into a MonthFlowCollector bound to this view model, the
 * given scope and the optional calendar.
 */
package app.graph

import com.fenbevik.lorrafen.ui.graph.GraphMonthViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

internal suspend fun GraphMonthViewModel.collectSelectedAccount(
    scope: CoroutineScope,
    calendar: Calendar?,
) {
    dao.selectedAccountFlow()
        .collect(MonthFlowCollector(scope, calendar, this))
}
