package dialogutil

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.CalculatorFragment
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * Opens the date picker on the activity at [selectionMillis]; the picked day (UTC millis) goes to
 * [onSelected]. The picker is returned so that the screen can show it again after a size change.
 */
fun openDatePicker(
    activity: FragmentActivity,
    selectionMillis: Long,
    onSelected: (Long) -> Unit,
): MaterialDatePicker<Long> =
    MaterialDatePicker.Builder.datePicker().setSelection(selectionMillis).build().also { picker ->
        picker.addOnPositiveButtonClickListener { onSelected(it) }
        picker.show(activity.supportFragmentManager, "DATE_PICKER")
    }

/** Shows an open picker again, so that it is laid out for the new screen size. */
fun restoreDatePicker(picker: MaterialDatePicker<Long>, activity: FragmentActivity?) {
    if (activity == null || !picker.isAdded) return
    val tag = picker.tag
    picker.dismissNow()
    picker.show(activity.supportFragmentManager, tag)
}

/** Removes the calculator keypad from [fragmentManager]. */
fun closeCalculator(fragmentManager: FragmentManager) = CalculatorFragment.removeCalculator(fragmentManager)
