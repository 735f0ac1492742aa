/*
 * SystemBarStyler variant whose window-attribute step hands the window's layout attributes to
 * DisplayAttributes.adjust.
 */
package app.systemui

import android.view.Window
import app.display.DisplayAttributes

class CutoutModeStyler : SystemBarStyler() {
    override fun applyWindowAttributes(window: Window) {
        DisplayAttributes.adjust(window.attributes)
    }
}
