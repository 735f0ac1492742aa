/*
 * Observer callback for the balance-forward fragment, with kind choosing the job. Kind 0 launches
 * a rebuild of the per-year monthly series from the graph view model's cached data. Kind 1 moves
 * the year pager to the emitted index. Kind 2, on true, rebuilds the pager adapter and jumps to
 * the year nearest the account. Any other kind hands an emitted daily-data list to the graph view
 * model for loading. Inputs are cast without checks, so each kind must observe a source of the
 * matching type.
 */
package app.report.balanceforward

import androidx.lifecycle.viewModelScope
import app.graph.GraphPagerAdapter
import app.data.dao.AccountEntity
import app.dailydata.DailyDataEntity
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.report.balanceforward.BalanceForwardFragment
import kotlinx.coroutines.launch

class BalanceForwardObserver(private val fragment: BalanceForwardFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val balanceForwardViewModel = fragment.balanceViewModel
                val itemsByDate = fragment.graphViewModel.itemsByDate
                val yearCount = fragment.graphViewModel.yearCount
                val listAllDailyData = fragment.graphViewModel.dates
                val yearList = fragment.graphViewModel.yearList
                val accountEntity = fragment.mainViewModel.currentAccount
                // currentAccount must already hold an AccountEntity; a null value throws at this
                // cast before anything is launched.
                val value = accountEntity.value as AccountEntity
                // The build runs in the balance view model's scope, so it is cancelled with that
                // view model rather than with the fragment's view; this kind ignores p1.
                balanceForwardViewModel.viewModelScope.launch {
                    BalanceForwardSeriesBuilder(
                        balanceForwardViewModel,
                        itemsByDate,
                        yearList,
                        value,
                        yearCount,
                        listAllDailyData
                    ).build()
                }
            }
            1 -> {
                val i = (p1 as Number).toInt()
                // Passing false jumps to the page without the scroll animation.
                fragment.binding.vpYearView.setCurrentItem(i, false)
            }
            2 -> if (p1 as Boolean) {
                val nearestYearIndex = CalendarUtil.nearestYearIndex(
                    fragment.graphViewModel.account,
                    fragment.graphViewModel.accountIds,
                    fragment.graphViewModel.yearList
                )
                val childFragmentManager = fragment.getChildFragmentManager()
                val yearCount = fragment.graphViewModel.yearCount
                // A fresh adapter is built from the current yearCount, so the page count reflects
                // the latest loaded data.
                fragment.pagerAdapter = GraphPagerAdapter(childFragmentManager, yearCount, 1)
                val viewPager = fragment.binding.vpYearView
                viewPager.setAdapter(fragment.pagerAdapter)
                // Setting the page and calling selectYear with the same index keeps the pager and
                // the fragment's selected year in step.
                viewPager.setCurrentItem(nearestYearIndex)
                fragment.selectYear(nearestYearIndex)
            }
            else -> fragment.graphViewModel.loadData(
                fragment.mainViewModel.currentAccount.value as AccountEntity,
                @Suppress("UNCHECKED_CAST")
                (p1 as List<DailyDataEntity>)
            )
        }
    }
}
