/*
 * Turns a pick from a list of strings into a number for the callback, then closes the dialog
 * whatever was picked.
 */
package app.purchase

import android.app.AlertDialog
import com.fenbevik.lorrafen.R
import lorrafen.viewmodel.factory.BaseActivity

class ChoiceDialogListener(
    private val callback: (Int) -> Unit,
    private val choices: ArrayList<String>,
    private val context: BaseActivity,
    private val dialog: AlertDialog,
) : (String, Int) -> Unit {
    override fun invoke(k: String, index: Int) {
        // The first entry means "no value"; the last entry reports nothing.
        if (index == 0) {
            callback(-1)
        } else if (index != choices.size - 1) {
            val value = choices[index]
            val target = context.getString(R.string.message_num_7)
            // Strips the text of R.string.message_num_7 from the entry and parses what remains;
            // toInt throws NumberFormatException if any non-digit text is left.
            callback(value.replace(target, "").toInt())
        }
        dialog.dismiss()
    }
}
