/*
 * Binds the segment control's layout: it finds the container and the three segment text views by
 * ID and wraps them with the root in a ViewSegmentBinding, throwing NullPointerException with the
 * resource name when a child is missing.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.ViewSegmentBinding

//region UI COMPONENTS

//region SEGMENT
object SegmentBinder : Function1<View, ViewSegmentBinding> {
    override fun invoke(p1: View): ViewSegmentBinding {
        // The container is looked up as a ConstraintLayout even though its ID names a linear
        // layout.
        val ll = ViewBindings.findChildViewById<ConstraintLayout>(p1, R.id.linearLayoutSegment) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.linearLayoutSegment)}")

        val tvFirst = ViewBindings.findChildViewById<TextView>(p1, R.id.textViewFirst) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.textViewFirst)}")

        val tvMiddle = ViewBindings.findChildViewById<TextView>(p1, R.id.textViewMiddle) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.textViewMiddle)}")

        val tvLast = ViewBindings.findChildViewById<TextView>(p1, R.id.textViewLast) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.textViewLast)}")

        // The root itself must be a ConstraintLayout, or the cast throws ClassCastException.
        return ViewSegmentBinding(
            p1 as ConstraintLayout,
            ll,
            tvFirst,
            tvMiddle,
            tvLast
        ) as ViewSegmentBinding
    }
}
//endregion
//endregion
