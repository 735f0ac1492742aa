package base

import app.calendar.state.GeneratedFragmentBase

/**
 * The injecting fragment base under the name the screens extend: fragmentIndex is the screen's
 * index in GeneratedFragmentBase. applyTheme runs once the theme is set, setupInsets after it.
 */
abstract class BaseFragment(fragmentIndex: Int) : GeneratedFragmentBase(fragmentIndex) {
    open fun applyTheme() {}

    open fun setupInsets() {}

    override fun onThemeApplied() = applyTheme()

    override fun onViewReady() = setupInsets()

    // knot part k2memo
    /** Called when the screen's size or orientation changed, to re-fit open dialogs and keep the list's place. */
    open fun onReloadScreen() {}

    override fun onScreenSizeChanged() = onReloadScreen()
}
