package common

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.fenbevik.lorrafen.databinding.DialogRateAppBinding

/** The dialogs' callbacks that need nothing beyond the dialog closing itself. */
object DialogCallbacks {
    @JvmField
    val closeAction: () -> Unit = {}

    @JvmField
    val cancelAction: () -> Unit = {}
}

/** A click that closes [dialog] and then runs [action] (kind 7: the rating dialog's close text). */
class DismissClickAction(private val action: () -> Unit, private val dialog: Dialog, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        action()
    }
}

/**
 * A click on the star at [index] of the rating dialog: the stars up to it are shown selected,
 * the dialog closes and [onRated] gets the index (4 is the top rating).
 */
class StarClickAction(
    private val star: View,
    private val binding: DialogRateAppBinding,
    private val index: Int,
    private val activity: android.app.Activity,
    private val onRated: (Any?) -> Unit,
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val stars: ViewGroup = binding.clStars
        for (i in 0 until stars.childCount) stars.getChildAt(i).isSelected = i <= index
        star.isSelected = true
        dialog.dismiss()
        if (!activity.isFinishing) onRated(index)
    }
}
