/*
 * Routes flow emissions into MainViewModel state, with the mode fixed at construction deciding how
 * each value is read. Mode 0 treats a value as the selected account. It updates the tab count,
 * republishes the account on tabsFlow and, on the first load only, counts app opens and may raise
 * isLoading. Any other mode stores the value as monthlyData.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.data.dao.AccountEntity
import app.util.toCalendar
import com.fenbevik.lorrafen.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * mode 0 = handle the selected account state, mode 1 = update monthlyData
 */
class MainStateCollector(
    private val viewModel: MainViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                handleUiState(value as AccountEntity?)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.monthlyData = value as List<AccountEntity>
            }
        }
    }

    private suspend fun handleUiState(state: AccountEntity?) {
        // A null account is dropped, leaving all view-model state unchanged.
        if (state == null) return

        val tabCount = state.themIndex

        if (viewModel.tabCount != tabCount) {
            viewModel.tabCount = tabCount
            // The emit runs in a separate coroutine, so this collector does not suspend on
            // messageFlow.
            viewModel.viewModelScope.launch {
                viewModel.messageFlow.emit(tabCount)
            }
        }

        viewModel.tabsFlow.emit(state)

        if (viewModel.isFirstLoad) {
            val reviewPreferenceStore = viewModel.reviewPreferenceStore
            val preferences = reviewPreferenceStore.sharedPreferences
            val isShowReviewAppFirstTime =
                preferences.getBoolean("KEY_SHOW_REVIEW_APP_FIRST_TIME", false)
            val openCount = preferences.getInt("KEY_NUMBER_TIME_OPEN_APP", 0) + 1
            reviewPreferenceStore.saveOpenCount(openCount)
            // The review date is one day after the install time. When that key is absent it is now
            // plus one day, so neither branch below fires on that run, though the incremented
            // count is still saved.
            val reviewDate = preferences.getLong(
                "KEY_TIME_INSTALL_APP",
                Calendar.getInstance().timeInMillis
            ).toCalendar().apply {
                add(Calendar.DATE, 1)
            }
            val today = Calendar.getInstance()

            // Example: installed two days ago, with a stored count of 3 and the flag unset,
            // openCount becomes 4 and takes the first branch. Once the flag is set, only a count
            // of exactly 5 triggers again.
            if (today >= reviewDate) {
                when {
                    openCount >= 4 && !isShowReviewAppFirstTime -> {
                        reviewPreferenceStore.saveOpenCount(0)
                        preferences.edit()
                            .putBoolean("KEY_SHOW_REVIEW_APP_FIRST_TIME", true)
                            .apply()
                        viewModel.viewModelScope.launch {
                            viewModel.isLoading.emit(true)
                        }
                    }

                    openCount == 5 -> {
                        reviewPreferenceStore.saveOpenCount(0)
                        viewModel.viewModelScope.launch {
                            viewModel.isLoading.emit(true)
                        }
                    }
                }
            }
            viewModel.isFirstLoad = false
        }
    }
}
