/*
 * Serves as a ViewPager page listener for two screens, chosen by `type`. Type 0 tells the
 * category-year view model which year was selected and retitles the toolbar. Any other type treats
 * the page as a theme choice: it moves the highlight, applies the theme to the context, stores the
 * position and refreshes the title.
 */
package app.report.categoryyear

import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import app.purchase.AppConstants
import app.ui.base.ThemedFragment
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryYearFragment
import com.fenbevik.lorrafen.ui.setting.theme.ThemeSettingFragment
import kotlinx.coroutines.flow.MutableStateFlow

class PageChangeHandler(
    private val fragment: ThemedFragment,
    private val type: Int
) : OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                (fragment as CategoryYearFragment).let { frag ->
                    frag.viewModel.selectYear(position)
                    // The title uses the same list index as the selected page, so `categories`
                    // must have an entry for every pager position.
                    val year = (frag.viewModel.categories[position] as Number).toInt()
                    frag.binding.toolbar.setTitle(year.toString() + frag.getString(R.string.year))
                }
            }
            else -> {
                val colors = AppConstants.themes
                // Positions can exceed the theme count, so they wrap. With 5 themes, position 7
                // maps to theme 2.
                val index = position % colors.size
                (fragment as ThemeSettingFragment).let { frag ->
                    val prev = frag.viewModel.selected.value % colors.size
                    frag.tintChild(prev, false)
                    frag.tintChild(index, true)

                    frag.requireContext().setTheme(colors[index])
                    // The raw position is stored, and the wrap is applied again wherever it is
                    // read.
                    frag.viewModel.selected = MutableStateFlow(position)
                    frag.binding.title.text = frag.viewModel.label()

                    frag.onThemeApplied()
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    private fun onScrollStart(position: Int) {}
    private fun onScrollIdle(position: Int) {}
    private fun onScrollProgress(position: Int, positionOffset: Float) {}
    private fun onScrollChanged(index: Int, positionOffset: Float) {}
}
