/*
 * Click callback for an InputFixedCostItem; action 0 forwards to the text-view listener, and any
 * other value clicks the category view first and then notifies the spinner listener.
 */
package app.ui

import android.view.View
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem
import kotlin.jvm.internal.Lambda

class FixedCostClickHandler(
    val item: InputFixedCostItem,
    val action: Int
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        when (action) {
            0 -> item.onTextViewClickListener?.invoke()
            else -> {
                item.getBindingOf().categoryView.performClick()
                item.onSpinnerClickListener?.invoke()
            }
        }
    }
}
