/*
 * Routes a click to one toolbar handler picked by a fixed index. Indexes 0, 5 and any unlisted
 * value call clickHandler. The others call nullable handlers and do nothing when those are unset.
 */
package app.ui

import android.view.View
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

/**
 * ツールバーの各ボタンのクリックリスナー
 */
class ToolbarClickHandler(private val toolbar: ToolbarCustom, private val index: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> toolbar.clickHandler.invoke()
            1 -> toolbar.subIconClickHandler?.invoke()
            2 -> toolbar.rightIconClickHandler?.invoke()
            3 -> toolbar.leftIconClickHandler?.invoke()
            4 -> toolbar.prevClickHandler?.invoke()
            5 -> toolbar.clickHandler.invoke()
            6 -> toolbar.nextClickHandler?.invoke()
            7 -> toolbar.titleClickHandler?.invoke()
            else -> toolbar.clickHandler.invoke()
        }
    }
}
