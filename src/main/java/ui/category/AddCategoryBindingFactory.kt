/*
 * Builds a FragmentAddCategoryBinding from an inflated root view and serves as the function value
 * that turns that view into its binding. Callers use the shared instance. invoke checks six child
 * IDs in a fixed order. It either returns the binding or throws, naming the first ID it could not
 * find.
 */
package ui.category

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.databinding.FragmentAddCategoryBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.viewbinding.ViewBindings

// Reference to FragmentAddCategoryBinding::bind; looks up every required child view.
class AddCategoryBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    (View) -> FragmentAddCategoryBinding {
    /**
     * The lookups form a nested chain, and missingId is set just before each one. When any lookup
     * returns null, the fall-through code therefore reports that exact ID. The LinearLayout is
     * only checked for presence. The root view must itself be a ConstraintLayout, or the cast
     * fails.
     */
    override fun invoke(p0: View): FragmentAddCategoryBinding {
        var missingId = 2131296590
        val editText = ViewBindings.findChildViewById(p0, 2131296590) as EditText?
        if (editText != null) {
            missingId = 2131296786
            if ((ViewBindings.findChildViewById(p0, 2131296786) as LinearLayout?) != null) {
                missingId = 2131296989
                val recyclerView = ViewBindings.findChildViewById(p0, 2131296989) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131296993
                    val secondRecyclerView = ViewBindings.findChildViewById(p0, 2131296993) as RecyclerView?
                    if (secondRecyclerView != null) {
                        missingId = 2131297092
                        val toolbar = ViewBindings.findChildViewById(p0, 2131297092) as ToolbarCustom?
                        if (toolbar != null) {
                            missingId = 2131297271
                            val textView = ViewBindings.findChildViewById(p0, 2131297271) as TextView?
                            if (textView != null) {
                                return FragmentAddCategoryBinding(
                                    p0 as ConstraintLayout,
                                    editText,
                                    recyclerView,
                                    secondRecyclerView,
                                    toolbar,
                                    textView
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. The ID is turned into its resource name so
        // the message can be read, and an exception is thrown instead of returning null.
        val resourceName = p0.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This is the shared instance handed to callers, so no caller needs to build its own factory.
     */
    companion object {
        @JvmField
        val instance = AddCategoryBindingFactory(
            1,
            FragmentAddCategoryBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/fenbevik/lorrafen/databinding/FragmentAddCategoryBinding;",
            0
        )
    }
}
