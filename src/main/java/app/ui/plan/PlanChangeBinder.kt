/*
 * Builds a FragmentPlanChangeBinding from an inflated plan-change layout. It finds five required
 * child views by resource ID, checks each one's type, and passes them with the root to the
 * binding's constructor. BINDER is a shared instance exposed as a static field.
 */
package app.ui.plan

import com.fenbevik.lorrafen.databinding.FragmentPlanChangeBinding
import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

import kotlin.jvm.internal.FunctionReferenceImpl

class PlanChangeBinder(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
(View) -> FragmentPlanChangeBinding {
    override fun invoke(rootView: View): FragmentPlanChangeBinding {
        val view = rootView
        // Each lookup throws NullPointerException naming the resource if the view is absent, and
        // ClassCastException if it exists with another type. The first failing lookup stops
        // binding.
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131297114) as ToolbarCustom?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297114)}")
        val freeTextFree = ViewBindings.findChildViewById<View>(view, 2131297192) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297192)}")
        val freeTextPremium = ViewBindings.findChildViewById<View>(view, 2131297204) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297204)}")
        val freeTextTerms = ViewBindings.findChildViewById<View>(view, 2131297269) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297269)}")
        val planChangeInterim = ViewBindings.findChildViewById<View>(view, 2131297275) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297275)}")
        // The root itself must be a LinearLayout or this cast throws. Argument order must match
        // the binding's constructor.
        return FragmentPlanChangeBinding((rootView as LinearLayout), toolbar, freeTextFree, freeTextPremium, freeTextTerms, planChangeInterim)
    }

    companion object {
        @JvmField
        val BINDER = PlanChangeBinder(
            1,
            FragmentPlanChangeBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/fenbevik/lorrafen/databinding/FragmentPlanChangeBinding;",
            0
        )
    }
}
