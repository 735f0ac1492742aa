package themesetting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui.theme.ThemeImageFragment

/**
 * The theme screen's pages: one ThemeImageFragment per position, showing theme (position % 17).
 * The screen starts at 1700 plus the saved theme, so there are many pages on both sides to swipe
 * through in a ring.
 */
class ThemeSettingPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
    override fun getCount(): Int = 17 * 200

    override fun getItem(position: Int): Fragment = ThemeImageFragment().apply {
        arguments = Bundle().apply { putInt("EXTRA_KEY_THEME_PAGE_POSITION", position) }
    }
}
