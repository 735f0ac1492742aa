/*
 * Turns an inflated root view into a FragmentListCategoryBinding. It checks for a RecyclerView
 * child and then a ToolbarCustom child, and throws with the resource name of whichever is absent.
 * Callers use the shared instance.
 */
package ui.category

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.databinding.FragmentListCategoryBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.viewbinding.ViewBindings

// Reference to FragmentListCategoryBinding::bind; looks up every required child view.
class ListCategoryBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    (View) -> FragmentListCategoryBinding {
    /**
     * missingId moves to the toolbar's ID only after the list is found, so the error names the
     * first missing view. The root must be a ConstraintLayout.
     */
    override fun invoke(p0: View): FragmentListCategoryBinding {
        var missingId = 2131296988
        val recyclerView = ViewBindings.findChildViewById(p0, 2131296988) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131297110
            val toolbar = ViewBindings.findChildViewById(p0, 2131297110) as ToolbarCustom?
            if (toolbar != null) {
                return FragmentListCategoryBinding(p0 as ConstraintLayout, recyclerView, toolbar)
            }
        }
        val resourceName = p0.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val instance = ListCategoryBindingFactory(
            1,
            FragmentListCategoryBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/fenbevik/lorrafen/databinding/FragmentListCategoryBinding;",
            0
        )
    }
}
