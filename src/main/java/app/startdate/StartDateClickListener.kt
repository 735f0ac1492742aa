/*
 * Opens a list dialog for the start-of-month settings: mode 0 opens list 2 with a picker in mode
 * 0, and any other mode opens list 4 with a picker in mode 1.
 */
package app.startdate

import android.view.View
import com.fenbevik.lorrafen.ui.setting.startdate.StartDateOfMonthFragment
import app.dialog.showListDialog

class StartDateClickListener(
    private val view: View,
    private val fragment: StartDateOfMonthFragment,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        when (mode) {
            0 -> {
                // The dialog's context comes from the view given to the constructor, not from the
                // clicked view.
                val context = view.context
                context.showListDialog(
                    2,
                    StartDayPickerListener(fragment, 0)
                )
            }
            else -> {
                val context = view.context
                context.showListDialog(
                    4,
                    StartDayPickerListener(fragment, 1)
                )
            }
        }
    }
}
