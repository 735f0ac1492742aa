/*
 * Acts as a single callback that the year screen reuses for three kinds of update, chosen by
 * `type`. Type 0 jumps the pager to an index, type 1 rebuilds the pager and picks its starting
 * page, and any other type shows the consent dialog when a true flag arrives.
 */
package app.report.categoryyear

import app.pager.CategoryYearAdapter
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment

class CategoryYearUiUpdate(
    private val fragment: CategoryYearFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Passing false to `setCurrentItem` switches pages without the scroll animation.
                val index = (value as Number).toInt()
                fragment.binding.pager.setCurrentItem(index, false)
            }
            1 -> {
                fragment.yearAdapter = CategoryYearAdapter(
                    fragment.childFragmentManager,
                    fragment.viewModel.yearIndex,
                    2
                )
                val viewModel = fragment.viewModel
                // The computed nearest year is the default. A saved dialog result overrides it but
                // is capped to the last page: with `yearIndex` 3 and a saved 5, the target becomes
                // 2. Only the upper bound is capped.
                var targetIndex = CalendarUtil.nearestYearIndex(viewModel.account, viewModel.yearEntries, viewModel.categories)
                val savedIndex = viewModel.dialogResult
                if (savedIndex != null) {
                    targetIndex = savedIndex.toInt()
                    if (targetIndex >= viewModel.yearIndex) {
                        targetIndex = viewModel.yearIndex - 1
                    }
                }
                fragment.binding.pager.apply {
                    adapter = fragment.yearAdapter
                    currentItem = targetIndex
                }
                // The title comes from the same index that the pager was set to, so the toolbar
                // matches the visible page.
                val year = (fragment.viewModel.categories[targetIndex] as Number).toInt()
                fragment.binding.toolbar.setTitle(year.toString() + fragment.getString(R.string.year))
            }
            else -> {
                // Any non-Boolean value here throws a ClassCastException.
                val hasConsentShown = value as Boolean
                if (hasConsentShown) fragment.showConsentDialog()
            }
        }
    }
}
