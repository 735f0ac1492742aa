/*
 * Adds due fixed-cost entries. The category repository is queried with today truncated to
 * midnight. Each returned fixed cost whose frequency is not 0 is passed, with the context, the
 * pinned account ids and both repositories, to updateFixedCost.
 */
package app.main

import app.util.updateFixedCost
import app.util2.CalendarUtil.Companion.truncateToDay
import com.fenbevik.lorrafen.ui.main.MainViewModel
import java.util.Calendar

class RefreshFixedCostsJob(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Fixed costs last inserted before today that have no end date (0) or end after that insert
        viewModel.categoryRepository.getFixedCostsToInsert(
            Calendar.getInstance().apply { truncateToDay(this) }.timeInMillis,
            0L
        ).forEach { fixedCost ->
            if (fixedCost.frequency != 0) {
                updateFixedCost(
                    fixedCost,
                    viewModel.context,
                    viewModel.pinnedAccountIds,
                    viewModel.accountRepository,
                    viewModel.categoryRepository
                )
            }
        }
    }
}
