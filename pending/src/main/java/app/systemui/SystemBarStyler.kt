/*
 * Draws edge to edge. It turns decor fitting off, colors each system bar from its style and
 * darkness flag, and sets contrast enforcement. It then sets bar icon appearance through an insets
 * controller chosen by SDK level.
 */
package app.systemui

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import app.collections.CollectionsIndexUtils
import app.compat.ViewController
import app.platform.WindowContrastHelper
import app.viewflow.InsetsControllerApi26
import app.viewflow.InsetsControllerApi30
import app.viewflow.InsetsControllerBase
import com.google.android.gms.internal.auth.l_2

open class SystemBarStyler : EdgeToEdgeImpl() {

    override fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarsAreDark: Boolean,
        navigationBarsAreDark: Boolean,
    ) {
        // Runs before any bar color is set, so the colors below apply to the edge-to-edge window.
        CollectionsIndexUtils.setDecorFitsSystemWindows(window, false)
        // A scrim mode of 0 keeps the bar transparent.
        window.statusBarColor =
            if (statusBarStyle.scrimMode == 0) Color.TRANSPARENT
            else if (statusBarsAreDark) statusBarStyle.darkScrim else statusBarStyle.lightScrim
        // Example: scrimMode 1 with navigationBarsAreDark true gives darkScrim, while scrimMode 0
        // gives transparent whatever the flag.
        val navigationScrimMode = navigationBarStyle.scrimMode
        window.navigationBarColor =
            if (navigationScrimMode == 0) Color.TRANSPARENT
            else if (navigationBarsAreDark) navigationBarStyle.darkScrim else navigationBarStyle.lightScrim
        WindowContrastHelper.apply(window)
        // Contrast is enforced only when the navigation bar is transparent (scrim mode 0) and
        // turned off for any scrim color.
        window.isNavigationBarContrastEnforced = navigationScrimMode == 0
        val keyboardController = ViewController(view)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController: l_2
        // SDK 30 and up wrap window.insetsController and keep the window, SDK 26 to 29 get the API
        // 26 variant, and older versions get the base one. All of them share the same
        // ViewController.
        if (sdkInt >= 30) {
            val api30Controller = InsetsControllerApi30(window.insetsController, keyboardController)
            insetsController = api30Controller
            api30Controller.window = window
        } else if (sdkInt >= 26) {
            insetsController = InsetsControllerApi26(window, keyboardController)
        } else {
            insetsController = InsetsControllerBase(window, keyboardController)
        }
        // W gets the negation of statusBarsAreDark and V that of navigationBarsAreDark, so dark
        // status bars pass false.
        insetsController.W(!statusBarsAreDark)
        insetsController.V(!navigationBarsAreDark)
    }
}
