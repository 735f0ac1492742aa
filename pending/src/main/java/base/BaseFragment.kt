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

    // knot part k2reports2
    /** Sets the screen's click listeners; runs once the view's state is restored. */
    open fun setupListeners() {}

    /** The screen is left (stopped); e.g. a list drops its selection. */
    open fun onLeaveScreen() {}

    override fun onViewStateRestored(savedInstanceState: android.os.Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupListeners()
    }

    override fun onStop() {
        super.onStop()
        onLeaveScreen()
    }
}
