/*
 * Passes the picked key and value to the callback unchanged, and only then dismisses the dialog.
 */
package app.purchase

import android.app.AlertDialog

class DialogSelectListener(
    private val callback: (String, Int) -> Unit,
    private val dialog: AlertDialog,
) : (String, Int) -> Unit {
    override fun invoke(key: String, value: Int) {
        callback(key, value)
        dialog.dismiss()
    }
}
