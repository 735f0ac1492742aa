/*
 * Collects the view model's selected-account flow in the given scope, handing each emission to a
 * ReportAllTimeCollectorAction in mode 1 along with the scope and model.
 */
package app.report.alltime

import app.sessions.ReportAllTimeCollectorAction
import com.fenbevik.lorrafen.ui.report.alltimereport.ReportAllTimeViewModel
import kotlinx.coroutines.CoroutineScope

class ReportAllTimeCollector(private val model: ReportAllTimeViewModel) {
    suspend operator fun invoke(p0: CoroutineScope) {
        p0.let { coroutineScope ->
            val flow = model.getSettings().selectedAccountFlow()
            flow.collect(ReportAllTimeCollectorAction(coroutineScope, 1, model))
        }
    }
}
