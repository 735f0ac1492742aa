package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.main.MainActivity
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import app.bankaccount.FirebaseAnalyticsWrapper
import app.collections.CollectionsIndexUtils
import app.collections.DispatchLambda
import app.main.BaseMainActivity
import app.purchase.AppConstants
import app.util.FileUtils
import app.flow.FlowObserver

import com.fenbevik.lorrafen.ui.main.MainViewModel

/**
 * Base dialog fragment that caches screen size and orientation, applies the theme chosen by
 * viewModel.tabCount, and forwards messageFlow to DispatchLambda.
 */
abstract class ThemedFragment(contentLayoutId: Int) : DialogFragment(contentLayoutId) {
    @JvmField
    var orientation : Int = 0

    @JvmField
    var screenWidth : Int = 0
    @JvmField
    var screenHeight : Int = 0
    lateinit var firebaseAnalytics : FirebaseAnalyticsWrapper

    private val viewModel : MainViewModel by activityViewModels()

    /**
     * Final so the cached size and orientation are always set before onConfigurationChanged
     * compares against them.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientation = resources.configuration.orientation
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyThemeById(viewModel.tabCount)
        onViewReady()
    }

    fun applyThemeById(themeId : Int) {
        val theme = AppConstants.themes[themeId]
        requireContext().setTheme(theme)
        // dialog is null when the fragment is embedded rather than shown as a dialog, so bar
        // styling is then skipped.
        dialog?.window?.let { window ->
            CollectionsIndexUtils.setDecorFitsSystemWindows(window, false)
            // Both calls use one flag with opposite values, so the dark and light bar settings
            // never agree.
            FileUtils.applyDarkBars(window, CollectionsIndexUtils.isDarkTheme(viewModel.tabCount))
            FileUtils.setLightBars(window, !CollectionsIndexUtils.isDarkTheme(viewModel.tabCount))
        }

        onThemeApplied()
    }

    abstract fun onThemeApplied()

    override fun getTheme(): Int = getThemeRes()

    open fun onViewReady() = Unit

    /**
     * Final; subclasses react through onScreenSizeChanged instead.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val activity = activity
        if (activity is BaseMainActivity) {
            FileUtils.refreshSystemBars(activity)
        }

        val freshScreenHeight = resources.displayMetrics.heightPixels
        val freshScreenWidth = resources.displayMetrics.widthPixels

        // Rotating from 1080x2340 to 2340x1080 triggers the callback; a change that keeps size and
        // orientation does not.
        if (freshScreenHeight != screenHeight || freshScreenWidth != screenWidth || orientation != newConfig.orientation) {
            orientation = newConfig.orientation
            screenHeight = freshScreenHeight
            screenWidth = freshScreenWidth

            onScreenSizeChanged()
        }
    }

    open fun onScreenSizeChanged() {

    }

    /**
     * messageFlow is observed from onAttach, so observation starts before the view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FlowObserver.observe(this, viewModel.messageFlow) { DispatchLambda(1, this).invoke(it) }
    }

    // screens part 3
    /** The activity's MainViewModel, read as a property or called. */
    val mainViewModel: MainViewModel get() = viewModel
    fun mainViewModel(): MainViewModel = viewModel

    /** The current account book, whose settings (theme, start days, currency) the screens edit. */
    val appSettings: AccountEntity get() = viewModel.currentAccount.value

    fun requireMainActivity(): MainActivity = requireActivity() as MainActivity

    fun requireHostActivity(): FragmentActivity = requireActivity()

    /** The theme of the dialog window; a screen may give its own. */
    open fun getThemeRes(): Int = 2131951913

    /** The dialog this screen is shown in; a screen may give its own (e.g. one that handles Back). */
    open fun createDialog(): Dialog = super.onCreateDialog(null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog()

    open fun observeData() = Unit

    // screens part 1
    /** Back pressed while this screen shows; nothing by default. */
    open fun onBackPressed() {}

    /** The screen's tab was left; nothing by default. */
    open fun onHide() {}

    /** The settings flags the report screens mark as seen ("first_open_..."): the analytics helper keeps them. */
    fun sharedPrefs(): FirebaseAnalyticsWrapper = firebaseAnalytics

    fun getAppPreferences(): FirebaseAnalyticsWrapper = firebaseAnalytics

    /** Pads the screen's views by the window insets; runs once the view's state is restored. */
    open fun applyWindowInsets() {}

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        applyWindowInsets()
    }
}
