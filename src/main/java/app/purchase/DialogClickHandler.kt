package app.purchase

import android.app.Dialog
import android.view.View

/**
 * A button of a hand-built dialog: closes [dialog], then runs [action]. [kind] is the variant
 * number the callers pass (which button of which dialog); every variant behaves the same.
 */
class DialogClickHandler(
    private val action: () -> Unit,
    private val dialog: Dialog,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        action()
    }
}

/** The close button of a hand-built dialog: only closes [dialog]. [kind] as in [DialogClickHandler]. */
class DialogDismissHandler(private val dialog: Dialog, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = dialog.dismiss()
}
