package app.util

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat
import extensions.isDarkTheme

/** The system bars' icon colours: light icons over dark bars, dark icons over light ones. */
object FileUtils {
    /** Dark navigation bar (light icons) when [dark]. */
    @JvmStatic
    fun applyDarkBars(window: Window, dark: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = !dark
    }

    /** Light status bar (dark icons) when [light]. */
    @JvmStatic
    fun setLightBars(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** After a configuration change (e.g. night mode) both bars follow the activity's theme again. */
    @JvmStatic
    fun refreshSystemBars(activity: Activity) {
        val dark = activity.isDarkTheme()
        applyDarkBars(activity.window, dark)
        setLightBars(activity.window, !dark)
    }
}
