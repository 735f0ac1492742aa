package alerts

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenbevik.lorrafen.R

/** Dismisses the dialog if it is still showing; a dialog whose window is gone is left alone. */
fun Dialog.dismissSafely() {
    try {
        if (isShowing) dismiss()
    } catch (e: IllegalArgumentException) {
    }
}

/** One choice among the given labels, [checked] marked; a tap hands the position to [onPicked] and closes. */
private fun Context.showOptionDialog(items: Array<String>, checked: Int, onPicked: (Int) -> Unit): AlertDialog =
    AlertDialog.Builder(this)
        .setSingleChoiceItems(items, checked) { dialog, which ->
            onPicked(which)
            dialog.dismiss()
        }
        .setNegativeButton(R.string.lbl_cancel, null)
        .show()

/** The export's character code: UTF-8 or Shift_JIS; [onPicked] gets the chosen label. */
fun Context.showCharacterCodeDialog(current: String, onPicked: (String) -> Unit): AlertDialog {
    val items = arrayOf(getString(R.string.utf8), getString(R.string.shiftJisEncoding))
    return showOptionDialog(items, items.indexOf(current)) { onPicked(items[it]) }
}

/** The export's row order: ascending or descending; [onPicked] gets true for descending. */
fun Context.showDisplayOrderDialog(isDescending: Boolean, onPicked: (Boolean) -> Unit): AlertDialog {
    val items = arrayOf(getString(R.string.display_order_ascending), getString(R.string.display_order_descending))
    return showOptionDialog(items, if (isDescending) 1 else 0) { onPicked(it == 1) }
}

/** The export's entries by type, positions as the screen reads them: 0 other, 1 all, 2 expenditure. */
fun Context.showDataTargetDialog(target: Int, onPicked: (Int) -> Unit): AlertDialog {
    val items = arrayOf(getString(R.string.other), getString(R.string.action_all), getString(R.string.action_expenditure))
    return showOptionDialog(items, target) { onPicked(it) }
}
