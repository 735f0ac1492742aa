/*
 * Stores each daily-data list for the current tab's account id, or -1 when absent, into
 * monthlyData.
 */
package app.main

import com.fenbevik.lorrafen.ui.main.MainViewModel

class ObserveSelectedMonthJob(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.accountRepository
            .getDailyDataFlow(viewModel.tabsFlow.value.id ?: -1L)
            .collect(MainStateCollector(viewModel, 1))
    }
}
