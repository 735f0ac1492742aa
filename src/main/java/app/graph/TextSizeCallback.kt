/*
 * Applies a reported text size in pixels to one amount field of an income/expense binding,
 * choosing the field by caseIndex: 1 and 2 set the expense amount, while 0 and any other index set
 * the income amount.
 */
package app.graph

import android.widget.TextView
import com.fenbevik.lorrafen.databinding.LayoutIncomeExpenseBinding

internal class TextSizeCallback(
    private val binding: LayoutIncomeExpenseBinding,
    private val caseIndex: Int,
) : (@ParameterName(name = "p1") Any?) -> Unit {

    override fun invoke(p1: @ParameterName(name = "p1") Any?) {
        val size = p1 as Float
        when (caseIndex) {
            0 -> {
                val textView = binding.tvAmountIncome
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so size is taken in raw pixels.
                textView.setTextSize(0, size)
            }

            1 -> {
                val textView = binding.tvAmountExpense
                textView.setTextSize(0, size)
            }

            2 -> {
                val textView = binding.tvAmountExpense
                textView.setTextSize(0, size)
            }

            else -> {
                val textView = binding.tvAmountIncome
                textView.setTextSize(0, size)
            }
        }
    }
}
