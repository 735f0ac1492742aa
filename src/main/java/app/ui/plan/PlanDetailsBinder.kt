/*
 * Builds a FragmentPlanDetailsBinding from an inflated plan-details layout whose root is a
 * ConstraintLayout. Twenty-seven child views are looked up by resource ID in turn, and each is
 * cast to its expected widget type. Eighteen of them are kept and passed with the root, by
 * position, to the binding's constructor; the other nine only have to exist with the right type.
 * An absent view ends binding with a NullPointerException naming its resource, and a wrong type
 * ends it with a ClassCastException. BINDER is the shared instance, exposed as a static field.
 */
package app.ui.plan

import com.fenbevik.lorrafen.databinding.FragmentPlanDetailsBinding
import androidx.viewbinding.ViewBindings

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenbevik.lorrafen.ui.widget.QuestionItemView
import com.fenbevik.lorrafen.ui.widget.StandardItemView
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

import kotlin.jvm.internal.FunctionReferenceImpl

class PlanDetailsBinder(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
(View) -> FragmentPlanDetailsBinding {
    /**
     * ViewBindings.findChildViewById searches the root's descendants, so a view is found wherever
     * it is nested, but the root's own ID never matches.
     */
    override fun invoke(rootView: View): FragmentPlanDetailsBinding {
        val view = rootView
        // Lookups run in this order and stop at the first failure, so if an earlier view and a
        // later one are both missing, the exception names only the earlier resource.
        val free3arrowWorkText = ViewBindings.findChildViewById<View>(view, 2131296612) as QuestionItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296612)}")
        val freeDayBeforeNotifyText = ViewBindings.findChildViewById<View>(view, 2131296613) as QuestionItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296613)}")
        // The result is not kept: this line only makes binding fail when this QuestionItemView is
        // absent or of another type.
        ViewBindings.findChildViewById<View>(view, 2131296614) as QuestionItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296614)}")
        // Cast to FrameLayout, so a layout that uses another container type here makes binding
        // throw ClassCastException.
        val freeview = ViewBindings.findChildViewById<View>(view, 2131296631) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296631)}")
        // Same kind of check, for a LinearLayout that the binding does not receive.
        ViewBindings.findChildViewById<View>(view, 2131296779) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296779)}")
        val linearFreeDayBeforeNotifyText = ViewBindings.findChildViewById<View>(view, 2131296797) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296797)}")
        val linearFreeExport = ViewBindings.findChildViewById<View>(view, 2131296798) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296798)}")
        // This lookup and the next five StandardItemView lookups are checks only; none of them
        // reaches the constructor.
        ViewBindings.findChildViewById<View>(view, 2131297032) as StandardItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297032)}")
        ViewBindings.findChildViewById<View>(view, 2131297033) as StandardItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297033)}")
        ViewBindings.findChildViewById<View>(view, 2131297034) as StandardItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297034)}")
        ViewBindings.findChildViewById<View>(view, 2131297035) as StandardItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297035)}")
        ViewBindings.findChildViewById<View>(view, 2131297036) as StandardItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297036)}")
        ViewBindings.findChildViewById<View>(view, 2131297037) as StandardItemView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297037)}")
        // The toolbar must be a ToolbarCustom, so a Toolbar of any other class with this ID fails
        // the cast.
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131297123) as ToolbarCustom?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297123)}")
        // Check only: this TextView is looked up but not passed on.
        ViewBindings.findChildViewById<View>(view, 2131297223) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297223)}")
        // From here on every kept view is a TextView, matching the run of TextView parameters at
        // the end of the constructor.
        val freeDayBeforeNotify = ViewBindings.findChildViewById<View>(view, 2131297224) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297224)}")
        val planDetailsTitleSupport = ViewBindings.findChildViewById<View>(view, 2131297225) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297225)}")
        val planDetailsTitleVariousFee = ViewBindings.findChildViewById<View>(view, 2131297226) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297226)}")
        // premBudgetText1 and premBudgetText2 share a type, as do the other numbered pairs below,
        // so swapping them in the constructor call still compiles but wires the wrong views.
        val premBudgetText1 = ViewBindings.findChildViewById<View>(view, 2131297254) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297254)}")
        val premBudgetText2 = ViewBindings.findChildViewById<View>(view, 2131297255) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297255)}")
        val premEditArrowWorkText = ViewBindings.findChildViewById<View>(view, 2131297257) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297257)}")
        val premEditDayBeforeNotifyText = ViewBindings.findChildViewById<View>(view, 2131297258) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297258)}")
        val premEditExport = ViewBindings.findChildViewById<View>(view, 2131297259) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297259)}")
        val premEditPapers = ViewBindings.findChildViewById<View>(view, 2131297260) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297260)}")
        val premMediaScanText1 = ViewBindings.findChildViewById<View>(view, 2131297264) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297264)}")
        val premMediaScanText2 = ViewBindings.findChildViewById<View>(view, 2131297265) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297265)}")
        // This is the last lookup; once it passes, every required view has been found and
        // type-checked.
        val premMemoScanText = ViewBindings.findChildViewById<View>(view, 2131297267) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297267)}")
        // Arguments follow the binding's constructor order: the root first, then the eighteen kept
        // views grouped as question items, containers, toolbar and text views. The root cast
        // throws ClassCastException if the layout's top element is not a ConstraintLayout.
        return FragmentPlanDetailsBinding((view as ConstraintLayout),
                free3arrowWorkText, freeDayBeforeNotifyText,
                freeview, linearFreeDayBeforeNotifyText,
                linearFreeExport, toolbar,
                freeDayBeforeNotify, planDetailsTitleSupport,
                planDetailsTitleVariousFee, premBudgetText1, premBudgetText2,
                premEditArrowWorkText, premEditDayBeforeNotifyText, premEditExport,
                premEditPapers, premMediaScanText1, premMediaScanText2,
                premMemoScanText)
    }

    companion object {
        /**
         * JvmField exposes BINDER as a static field on PlanDetailsBinder, so Java code reads it
         * without going through Companion.
         */
        @JvmField
        val BINDER = PlanDetailsBinder(
            1,
            FragmentPlanDetailsBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/fenbevik/lorrafen/databinding/FragmentPlanDetailsBinding;",
            0
        )
    }
}
