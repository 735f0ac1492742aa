/*
 * Fills the rating stars up to the tapped one and then, after half a second, runs a DeferredAction
 * for that star. Haptic feedback comes from the view passed in, not the clicked one.
 */
package app.purchase

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.main.MainActionCallback
import app.memo.binding.DialogBinding
import app.ui.listeners.DeferredAction
import com.fenbevik.lorrafen.R

class RatingClickListener(
    private val view: View,
    private val binding: DialogBinding,
    private val starCount: Int,
    private val context: Context,
    private val callback: MainActionCallback,
    private val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // The cast throws ClassCastException if clStar is not a ConstraintLayout.
        val layout = binding.clStar as ConstraintLayout
        val count = layout.childCount
        var i = 0
        while (i < count) {
            val child = layout.getChildAt(i)
            // The bound is inclusive, so children 0 through starCount are filled: with starCount
            // 2, children 0, 1 and 2 get the drawable. A child that is not an ImageView is
            // skipped, and stars above starCount are left as they are.
            if (i <= starCount) {
                (child as? ImageView)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_baseline_star_rate_white_24
                    )
                )
            }
            i++
        }
        val handler = Handler(Looper.getMainLooper())
        // The action is posted to the main looper with a 500 ms delay, so the filled stars are
        // seen before it runs.
        handler.postDelayed(
            DeferredAction(starCount, 3, callback, dialog),
            500L
        )
    }
}
