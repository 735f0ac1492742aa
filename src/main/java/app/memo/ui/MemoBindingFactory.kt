/*
 * Builds FragmentMemoAndBankBinding from an inflated root by finding three required children by
 * id, failing with the name of the first one absent.
 */
package app.memo.ui

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import com.fenbevik.lorrafen.databinding.FragmentMemoAndBankBinding

object MemoBindingFactory {
    val bind: (View) -> FragmentMemoAndBankBinding = bind@{ view ->
        var id = 2131296994
        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131296994)
        if (recyclerView != null) {
            id = 2131297112
            val toolbar: ToolbarCustom? = ViewBindings.findChildViewById(view, 2131297112)
            if (toolbar != null) {
                id = 2131297321
                // The third child must exist but is not kept in the binding; a root that is not a
                // LinearLayout throws ClassCastException.
                if (ViewBindings.findChildViewById<View>(view, 2131297321) != null) {
                    return@bind FragmentMemoAndBankBinding(view as LinearLayout, recyclerView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
