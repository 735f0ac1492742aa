package systemui

import android.view.Window

/** The system bars' icon colours under the names the theme screen calls (app.util.FileUtils). */
object FileUtils {
    /** Dark status-bar icons over a light bar when [light]. */
    fun setLightStatusBar(window: Window, light: Boolean) = app.util.FileUtils.setLightBars(window, light)

    /** Dark navigation-bar icons over a light bar when [light]. */
    fun setLightNavigationBar(window: Window, light: Boolean) = app.util.FileUtils.applyDarkBars(window, !light)
}
