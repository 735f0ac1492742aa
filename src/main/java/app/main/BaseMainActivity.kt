/*
 * Sets up MainActivity's window, theme, Hilt injection and saved-state holder, and keeps its
 * rating dialog sized to the screen. onCreate must call setupWindow first, because setupWindow is
 * where super.onCreate runs and where orientation and pixel sizes are first recorded.
 * onConfigurationChanged compares new values against those recorded ones to decide whether to
 * resize the dialog. The component manager is created lazily under a lock and shared by injection,
 * generatedComponent and the saved-state holder. onCreate fills that holder and onDestroy clears
 * it.
 */
package app.main

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.fenbevik.lorrafen.LorrafenApplication
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.main.MainActivity
import app.purchase.AppConstants
import extensions.fractionOfHeight
import extensions.isDarkTheme
import extensions.screenWidthDp

abstract class BaseMainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /**
     * Last seen orientation and display size. They are seeded in setupWindow and updated only when
     * onConfigurationChanged sees a difference.
     */
    var orientation = 0
    var widthPixels = 0
    var heightPixels = 0

    /**
     * Stays null when the application is not a GeneratedComponentManager, in which case onDestroy
     * skips clearing.
     */
    var viewModel: SavedStateHandleHolder? = null

    /**
     * Volatile plus componentLock give double-checked creation in componentManager, so at most one
     * manager is built even with concurrent callers.
     */
    @Volatile
    var componentManagerInstance: ActivityComponentManager? = null

    val componentLock = Any()

    /**
     * Guards the context listener so injection runs once per activity instance.
     */
    var injected = false

    init {
        // The cast requires every subclass to be MainActivity; any other subclass throws
        // ClassCastException at construction.
        val activity = this as MainActivity
        // Hilt's inject on the first context: the activity component sets MainActivity's fields.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as MainActivityInjector).injectMainActivity(activity)
            }
        }
    }

    fun setupWindow(bundle: Bundle?) {
        ContextCompat.getColor(this, 2131100443)
        val navigationScrim = ContextCompat.getColor(this, 2131100444)

        // Style mới cho thanh điều hướng
        val navigationBarStyle = SystemBarStyle.light(navigationScrim, 0)

        // Style mới cho thanh trạng thái
        val statusBarStyle = SystemBarStyle.auto(0, 0)

        // The status bar uses transparent scrims in both modes. The navigation bar uses
        // navigationScrim as its light scrim and 0 as the dark one.
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)

        // super.onCreate runs here rather than in onCreate, so onCreate must call setupWindow
        // exactly once and before anything else.
        super.onCreate(bundle)
        (this.application as LorrafenApplication).currentActivity = this

        orientation = resources.configuration.orientation
        heightPixels = resources.displayMetrics.heightPixels
        widthPixels = resources.displayMetrics.widthPixels
    }

    final override fun generatedComponent(): Any =
        componentManager().generatedComponent()

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Locals shadow the fields, and the fields are written only inside the if, so an unchanged
        // size and orientation leaves the dialog untouched.
        val heightPixels = this.resources.displayMetrics.heightPixels
        val widthPixels = this.resources.displayMetrics.widthPixels
        if (heightPixels != this.heightPixels || widthPixels != this.widthPixels || orientation != newConfig.orientation) {
            orientation = newConfig.orientation
            this.heightPixels = heightPixels
            this.widthPixels = widthPixels
            val activity = this as MainActivity
            val dialog = activity.dialog
            if (dialog != null) {
                // 1. Kiểm tra xem dialog có đang hiển thị hay không
                if (dialog.isShowing) {
                    // Thay đổi chiều cao của header (ImageView) theo tỷ lệ phần trăm của màn hình
                    dialog.findViewById<ImageView>(R.id.image_view_header)?.let {
                        it.layoutParams = it.layoutParams?.apply {
                            // This is the same 0.2 fraction used when the rating dialog is built.
                            // After a rotation from portrait to landscape, the header height is
                            // recomputed against the new, shorter height.
                            this.height = activity.fractionOfHeight(0.2)
                        }
                    }

                    // 2. Cập nhật lại kích thước của Dialog khi xoay màn hình
                    activity.dialog?.let { currentDialog ->
                        currentDialog.window?.setLayout(
                            currentDialog.context.screenWidthDp(),
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    }

                } else {
                    // A dialog that is no longer showing is dropped, so later configuration
                    // changes skip it.
                    activity.dialog = null
                }
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        setupWindow(bundle)
        if (this.application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            this.viewModel = holder
            // The extras are only set when empty. onDestroy clears them, so each new onCreate sets
            // them again.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    public final override fun onDestroy() {
        super.onDestroy()
        this.viewModel?.clear()
    }

    /**
     * Hilt's activity factory wraps the default factory, so view models go through Hilt and fall
     * back to the default factory.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    final override fun setTheme(themeResId: Int) {
        // An id missing from AppConstants.themes falls back to the first entry. The dark-theme
        // checks below use the resolved id.
        val currentTheme =
            if (themeResId in AppConstants.themes) themeResId else AppConstants.themes[0] // Tự động chọn theme đầu tiên trong danh sách

        super.setTheme(currentTheme)
        // Dark themes get light-content bars, so each isAppearanceLight flag is the negation of
        // isDarkTheme.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDarkTheme(themeResId = currentTheme)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = !isDarkTheme(themeResId = currentTheme)
    }

    /**
     * The null check is repeated inside the lock, so a thread that waited does not replace the
     * manager another thread already built.
     */
    override fun componentManager(): ActivityComponentManager {
        if (componentManagerInstance == null) {
            synchronized(componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ActivityComponentManager(this as Activity)
                }
            }
        }
        // Non-null here because the block above assigned it if it was null.
        return componentManagerInstance!!
    }

}
