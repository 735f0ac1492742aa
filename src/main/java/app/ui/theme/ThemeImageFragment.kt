/*
 * Shows one theme drawable per pager page, chosen from the page position in its arguments.
 */
package app.ui.theme

import android.os.Bundle
import android.view.View
import app.ui.base.ThemedFragment
import app.ui2.viewBinding

class ThemeImageFragment : ThemedFragment(2131492953) {

    private val binding by viewBinding(ThemeImageBindingFactory)
    var themePosition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getInt("EXTRA_KEY_THEME_PAGE_POSITION")?.let { themePosition = it }
        // 테마 이미지는 theme_1 ~ theme_17
        val themeNumber = themePosition % 17 + 1
        binding.themePageImageView.setImageResource(
            requireContext().resources.getIdentifier("theme_$themeNumber", "drawable", requireContext().packageName)
        )
    }

    override fun onThemeApplied() {}
}
