package app.graph

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The Graph tab's month pages: page i is a GraphMonthFragment for month position i (0..count-1),
 * passed as EXTRA_KEY_POSITION_MONTH_VIEW_PAGER. behavior is the FragmentStatePagerAdapter one.
 */
class GraphMonthPagerAdapter(fragmentManager: FragmentManager, private val count: Int, behavior: Int) :
    FragmentStatePagerAdapter(fragmentManager, behavior) {

    override fun getCount(): Int = count

    override fun getItem(position: Int): Fragment = GraphMonthFragment().apply {
        arguments = bundleOf("EXTRA_KEY_POSITION_MONTH_VIEW_PAGER" to position)
    }
}
