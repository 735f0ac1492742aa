package purchase

import android.app.Dialog
import android.view.View

/**
 * The confirm button of a hand-built dialog whose action is deferred (e.g. the restore's
 * DeferredAction): closes [dialog], then runs [action]. [kind] is the variant the callers pass.
 */
class DeferredConfirmListener(private val action: () -> Any?, private val dialog: Dialog, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        action()
    }
}
