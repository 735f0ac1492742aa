package app.coroutines

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The OK button of a picker dialog: closes [dialog] and hands the picked value held in
 * [selection] to [onSelected]. [kind] is the variant the callers pass.
 */
class SelectionClickAction(
    private val onSelected: (Any?) -> Unit,
    private val selection: Ref.ObjectRef<String>,
    private val dialog: Dialog,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        onSelected(selection.element)
    }
}
