package app.pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.report.categoryyear.CategoryYearPagerFragment

/**
 * The annual category report's year pages: page i is a CategoryYearPagerFragment for year index i,
 * passed as EXTRA_POSITION_REPORT_CATEGORY_YEAR_PAGER. kind is the merged pager adapter's kind of
 * these pages (2); only the current page is resumed.
 */
class CategoryYearAdapter(fragmentManager: FragmentManager, private val count: Int, val kind: Int) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = count

    override fun getItem(position: Int): Fragment = CategoryYearPagerFragment().apply {
        arguments = bundleOf("EXTRA_POSITION_REPORT_CATEGORY_YEAR_PAGER" to position)
    }
}
