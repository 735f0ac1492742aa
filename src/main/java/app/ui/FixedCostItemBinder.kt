/*
 * Binds a form row: it looks up each required child by ID and builds a FormBinding, throwing
 * NullPointerException with the view's resource name when one is missing.
 */
package app.ui

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.R
import app.memo.binding.FormBinding

object FixedCostItemBinder : Function1<View, FormBinding> {
    override fun invoke(p1: View): FormBinding {
        // Each lookup fails fast, naming the resource, so a mismatched layout is reported at bind
        // time rather than as a later null.
        val eName = ViewBindings.findChildViewById<EditText>(p1, R.id.editTextItemName) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.editTextItemName)}")

        // guideline7 and textViewPart are only checked for presence; they are not passed to the
        // binding.
        ViewBindings.findChildViewById<Guideline>(p1, R.id.guideline7) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.guideline7)}")

        val s = ViewBindings.findChildViewById<Spinner>(p1, R.id.spinnerClass) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.spinnerClass)}")

        val tvCur = ViewBindings.findChildViewById<TextView>(p1, R.id.textViewCurrency) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.textViewCurrency)}")

        val tvItem = ViewBindings.findChildViewById<TextView>(p1, R.id.textViewItem) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.textViewItem)}")

        ViewBindings.findChildViewById<View>(p1, R.id.textViewPart) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.textViewPart)}")

        val v = ViewBindings.findChildViewById<View>(p1, R.id.view23) ?: throw NullPointerException("Missing required view with ID: ${p1.resources.getResourceName(R.id.view23)}")

        // The root must be a LinearLayout, or the cast throws ClassCastException; the arguments
        // follow FormBinding's constructor order.
        return FormBinding(
            p1 as LinearLayout,
            eName,
            s,
            tvCur,
            tvItem,
            v
        ) as FormBinding
    }
}
