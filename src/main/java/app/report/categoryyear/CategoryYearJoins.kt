package app.report.categoryyear

import J3.ObjectHolder
import android.widget.TextView
import app.dailydata.DailyDataItem
import app.graph.GraphListAdapter
import app.memo.binding.GraphHeaderBinding
import app.memo.binding.SummaryItemBinding
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel
import com.fenbevik.lorrafen.ui.widget.CircleChartCommon
import kotlinx.coroutines.flow.Flow

/** The year label of the page header. */
val GraphHeaderBinding.tvYear: TextView get() = yearText

/** The total row: its title and its amount. */
val SummaryItemBinding.tvTitle: TextView get() = title
val SummaryItemBinding.tvTotal: TextView get() = content as TextView

/** 0 while the chart shows expenses, 1 income. */
val CircleChartCommon.tabSelected: Int get() = getTabSelected()

/** The stored order of the pie's categories, as the general settings change it. */
val GeneralSettingViewModel.orderOfGraph get() = orderOfGraphFlow

/** Shows the categories of the selected tab (replaceItems). */
fun GraphListAdapter.submitList(list: List<Any>) = replaceItems(list)

/** The account's entries of the date range, with their categories (daily data holder). */
suspend fun ObjectHolder.getDailyDataFlow(startDate: Long, endDate: Long, accountId: Long): Flow<List<DailyDataItem>> =
    getDailyDataByDateRange(startDate, endDate, accountId)

/** The analytics flag NavigateAction clears before the plan screen opens. */
fun app.bankaccount.FirebaseAnalyticsWrapper.set(name: String, value: Boolean) = setBoolean(name, value)

// The theme screen's older page handler (PageChangeHandler, type 1), joined to its members:
/** The selected theme page. */
var com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingViewModel.selected: kotlinx.coroutines.flow.MutableStateFlow<Int>
    get() = switchId
    set(value) { switchId = value }

/** The theme's name shown above the pages. */
fun com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingViewModel.label(): String = getThemeName()

/** Tints the page's indicator dot as selected or not. */
fun com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingFragment.tintChild(position: Int, selected: Boolean) = updateIndicator(position, selected)

/** The theme name's text view. */
val com.fenbevik.lorrafen.databinding.FragmentThemeColorSettingBinding.title: TextView get() = h
