/*
 * Turns an inflated currency screen root into a FragmentCurrencyBinding by finding its
 * RecyclerView and toolbar, and throws a NullPointerException naming any missing id. The shared
 * bindFunction instance holds no state, so one object serves every call.
 */
package app.currency.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.databinding.FragmentCurrencyBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import androidx.viewbinding.ViewBindings

class CurrencyBindingFunction : (View) -> FragmentCurrencyBinding {
  override fun invoke(view: View): FragmentCurrencyBinding {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    val root = view as ConstraintLayout
    val recyclerView : RecyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerView)))
    val toolbar : ToolbarCustom = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as ToolbarCustom? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar)))
    // view_statusbar must exist in the layout but is not passed to the binding.
    ViewBindings.findChildViewById<View>(view, R.id.view_statusbar) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_statusbar)))
    return FragmentCurrencyBinding(root, recyclerView, toolbar)
  }

  companion object {
    val bindFunction: CurrencyBindingFunction = CurrencyBindingFunction()
  }
}
