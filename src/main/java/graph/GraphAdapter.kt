package graph

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.dailydata.DailyDataEntity
import app.data.dao.AccountEntity
import app.report.yearly.GraphEachYearFragment
import com.fenbevik.lorrafen.ui.report.graphallyear.GraphAllYearViewModel

/**
 * The yearly chart's pages: one GraphEachYearFragment per fiscal year, its index passed as
 * EXTRA_KEY_POSITION_GRAPH_ALL_YEAR_PAGER. setDailyData hands the account's entries to the year
 * view model, which splits them into fiscal years; submitList then sets the years shown.
 */
class GraphAdapter(
    fragmentManager: FragmentManager,
    private val viewModel: GraphAllYearViewModel,
    private val account: () -> AccountEntity
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val years = ArrayList<Int>()

    fun submitList(list: List<Int>) {
        years.clear()
        years.addAll(list)
        notifyDataSetChanged()
    }

    fun setDailyData(value: List<DailyDataEntity>) = viewModel.loadData(account(), value)

    override fun getCount(): Int = years.size

    override fun getItem(position: Int): Fragment = GraphEachYearFragment().apply {
        arguments = bundleOf("EXTRA_KEY_POSITION_GRAPH_ALL_YEAR_PAGER" to position)
    }

    /** New years rebuild every page, since a page reads its year's range when it is created. */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
