/*
 * Steps a year forward (mode 0) or back (any other mode), writes it into the calendar and shows it
 * in the header. The year lives in the IntRef, so each click builds on the last one.
 */
package app.purchase

import android.view.View
import app.memo.binding.GraphHeaderBinding
import app.memo.binding.ListHeaderBinding
import java.util.Calendar
import kotlin.jvm.internal.Ref

class YearStepListener(
    private val yearHolder: Ref.IntRef,
    private val calendar: Calendar,
    private val binding: ListHeaderBinding,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                // For example, 2023 becomes 2024 here, and the calendar's YEAR is then set to
                // 2024.
                yearHolder.element++
                calendar.set(Calendar.YEAR, yearHolder.element)
                // The cast throws ClassCastException unless the header's content is a
                // GraphHeaderBinding.
                val graphBinding = binding.content as GraphHeaderBinding
                graphBinding.yearText.text = yearHolder.element.toString()
            }
            else -> {
                yearHolder.element--
                calendar.set(Calendar.YEAR, yearHolder.element)
                val graphBinding = binding.content as GraphHeaderBinding
                graphBinding.yearText.text = yearHolder.element.toString()
            }
        }
    }
}
