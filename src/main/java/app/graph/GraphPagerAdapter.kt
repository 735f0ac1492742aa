package app.graph

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.report.balanceforward.BalanceForwardYearFragment

/**
 * The balance-forward report's year pages: page i is a BalanceForwardYearFragment for year index i
 * (0..count-1), passed as EXTRA_KEY_POSITION_BALANCE_FORWARD_PAGER. behavior is the
 * FragmentStatePagerAdapter one.
 */
class GraphPagerAdapter(fragmentManager: FragmentManager, private val count: Int, behavior: Int) :
    FragmentStatePagerAdapter(fragmentManager, behavior) {

    override fun getCount(): Int = count

    override fun getItem(position: Int): Fragment = BalanceForwardYearFragment().apply {
        arguments = bundleOf("EXTRA_KEY_POSITION_BALANCE_FORWARD_PAGER" to position)
    }
}
