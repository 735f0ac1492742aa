package app.main

import app.graph.GraphFragment
import app.report.ReportFragment
import app.settings.SettingsFragment
import com.fenbevik.lorrafen.ui.calendar.CalendarFragment
import com.fenbevik.lorrafen.ui.input.InputFragment
import g0.A_2
import g0.W_2
import g0.e0_2

/**
 * The page count is fragments.size, but its values are never read. Positions 0–3 are fixed, and
 * any higher position builds SettingsFragment.
 */
class MainPagerAdapter(
    fragmentManager: W_2,
    private val fragments: List<Int>
)
    : e0_2(fragmentManager, 1) {

    override fun h(position: Int): A_2 {
        return when (position) {
            0 -> InputFragment()
            1 -> CalendarFragment()
            2 -> GraphFragment()
            3 -> ReportFragment()
            else -> SettingsFragment()
        }
    }

    // -2 (POSITION_NONE) makes the pager rebuild its pages on every data change
    override fun d(obj: A_2): Int {
        return -2
    }

    override fun c(): Int {
        return fragments.size
    }
}
