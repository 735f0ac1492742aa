package app.spinner

import android.view.View
import android.widget.AdapterView
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem

/**
 * The spinner listener of an InputFixedCostItem. Kind 1 (the spinner row) hands the selected
 * position to the row's onSelectedItemSpinnerCallback; other kinds do nothing.
 */
class SpinnerItemSelectedListener(
    private val kind: Int,
    private val item: InputFixedCostItem,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (kind == 1) {
            item.onSelectedItemSpinnerCallback?.invoke(position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
