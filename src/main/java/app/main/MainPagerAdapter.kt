/*
 * Supplies the main pager's pages. getItem maps a fixed index to a new fragment, while the TabType
 * list only sets how many pages exist; its elements are never read.
 */
package app.main

import app.graph.GraphFragment
import app.report.ReportFragment
import app.settings.SettingsFragment
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.input.InputFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.model.TabType

class MainPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<TabType>
)
    : FragmentPagerAdapter(fragmentManager, 1) {

    /**
     * Index 4 and every higher index fall back to SettingsFragment, so a list longer than five
     * entries repeats that page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> InputFragment()
            1 -> CalendarFragment()
            2 -> GraphFragment()
            3 -> ReportFragment()
            else -> SettingsFragment()
        }
    }

    // -2 (POSITION_NONE) makes the pager rebuild its pages on every data change
    override fun getItemPosition(obj: Any): Int {
        return -2
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
