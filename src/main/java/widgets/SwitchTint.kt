package widgets

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Switch
import app.collections.CollectionsIndexUtils
import com.fenbevik.lorrafen.R

/**
 * Tints the switch's thumb and track with the theme: the main colour when checked, the disabled
 * colour otherwise.
 */
fun Switch.applyTint(context: Context) {
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    val colors = intArrayOf(
        CollectionsIndexUtils.resolveColor(context, R.attr.ic_main_color),
        CollectionsIndexUtils.resolveColor(context, R.attr.colorDisable)
    )
    thumbTintList = ColorStateList(states, colors)
    trackTintList = ColorStateList(states, colors)
}
