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

    /** Pads the screen's views by the system bar insets, after its view is set up. */
    open fun applyInsets() {}

    /** Redraws what depends on the screen size after it changed. */
    open fun refreshView() {}


    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
    }

    /** Called when the screen's size or orientation changed, to re-fit open dialogs and keep the list's place. */
    open fun onReloadScreen() {}

    override fun onScreenSizeChanged() {
        refreshView()
        onReloadScreen()
    }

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
