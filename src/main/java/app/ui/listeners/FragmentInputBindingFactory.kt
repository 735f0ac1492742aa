/*
 * Binds an inflated input screen layout into an InputBinding by looking up each required child
 * view by id in a fixed order. Each lookup is nested inside the success of the one before it. The
 * id variable is set just before every lookup, so when a view is absent, control falls out of the
 * nesting with id naming the first missing view. That id becomes a resource name in the exception
 * message. Only when every lookup succeeds is the binding built, with the root view itself cast to
 * ConstraintLayout.
 */
package app.ui.listeners

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.memo.binding.GraphHeaderBinding
import app.memo.binding.InputBinding
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

/**
 * Implemented as a function type so the shared instance can be passed wherever a
 * View-to-InputBinding builder is expected.
 */
class FragmentInputBindingFactory : (View) -> InputBinding {
    override fun invoke(view: View): InputBinding {
        // the id being looked up, reported if the view is missing
        var id = 2131296504
        // This lookup and two more below only confirm that a view exists, and their results are
        // not passed to the binding. A missing one still fails the whole bind.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = 2131296505
            // findChildViewById searches the root's descendants and returns null when no view has
            // the id, and that null is what each nested check tests.
            val contentList: ConstraintLayout? = ViewBindings.findChildViewById(view, id)
            if (contentList != null) {
                id = 2131296509
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = 2131296510
                    val controlButtons: ConstraintLayout? = ViewBindings.findChildViewById(view, id)
                    if (controlButtons != null) {
                        id = 2131296512
                        val contentInput: ConstraintLayout? = ViewBindings.findChildViewById(view, id)
                        if (contentInput != null) {
                            id = 2131296593
                            val noMoneyAdd: Button? = ViewBindings.findChildViewById(view, id)
                            if (noMoneyAdd != null) {
                                id = 2131296602
                                val etJiwari: EditText? = ViewBindings.findChildViewById(view, id)
                                if (etJiwari != null) {
                                    id = 2131296603
                                    // etMoney is the amount field that FocusListener and
                                    // TextChangeWatcher read and rewrite.
                                    val etMoney: EditText? = ViewBindings.findChildViewById(view, id)
                                    if (etMoney != null) {
                                        id = 2131296627
                                        // frmKeyboard is the frame FocusListener shows and hides
                                        // around the embedded calculator. Its id matches the
                                        // container id FocusListener passes to showCalculator.
                                        val frmKeyboard: FrameLayout? = ViewBindings.findChildViewById(view, id)
                                        if (frmKeyboard != null) {
                                            id = 2131296721
                                            val ivExpand: ImageView? = ViewBindings.findChildViewById(view, id)
                                            if (ivExpand != null) {
                                                id = 2131296746
                                                // This child is not kept as a plain view. It is
                                                // wrapped by GraphHeaderBinding.bind, so the binding
                                                // exposes it as a nested binding instead.
                                                val pbHeader: View? = ViewBindings.findChildViewById(view, id)
                                                if (pbHeader != null) {
                                                    val headerBinding = GraphHeaderBinding.bind(pbHeader)
                                                    id = 2131296760
                                                    val layLoading: LinearLayout? = ViewBindings.findChildViewById(view, id)
                                                    if (layLoading != null) {
                                                        id = 2131296892
                                                        // nsvInput is the scroll view whose bottom margin
                                                        // DeferredAction adjusts.
                                                        val nsvInput: NestedScrollView? = ViewBindings.findChildViewById(view, id)
                                                        if (nsvInput != null) {
                                                            id = 2131296983
                                                            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, id)
                                                            if (recyclerView != null) {
                                                                id = 2131297108
                                                                val toolbar: ToolbarCustom? = ViewBindings.findChildViewById(view, id)
                                                                if (toolbar != null) {
                                                                    id = 2131297190
                                                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                                        id = 2131297202
                                                                        val tvHeader: TextView? = ViewBindings.findChildViewById(view, id)
                                                                        if (tvHeader != null) {
                                                                            id = 2131297164
                                                                            val tvTotal: TextView? = ViewBindings.findChildViewById(view, id)
                                                                            if (tvTotal != null) {
                                                                                id = 2131297278
                                                                                // tvAnchor is the view whose screen position
                                                                                // DeferredAction measures to size that margin.
                                                                                val tvAnchor: TextView? = ViewBindings.findChildViewById(view, id)
                                                                                if (tvAnchor != null) {
                                                                                    id = 2131297301
                                                                                    val tvFooter: TextView? = ViewBindings.findChildViewById(view, id)
                                                                                    if (tvFooter != null) {
                                                                                        // The root is cast rather than looked up, so a
                                                                                        // layout whose root is not a ConstraintLayout fails
                                                                                        // here with a cast error even after every child was
                                                                                        // found.
                                                                                        return InputBinding(
                                                                                                view as ConstraintLayout,
                                                                                                contentList,
                                                                                                controlButtons,
                                                                                                contentInput,
                                                                                                noMoneyAdd,
                                                                                                etJiwari,
                                                                                                etMoney,
                                                                                                frmKeyboard,
                                                                                                ivExpand,
                                                                                                headerBinding,
                                                                                                layLoading,
                                                                                                nsvInput,
                                                                                                recyclerView,
                                                                                                toolbar,
                                                                                                tvHeader,
                                                                                                tvTotal,
                                                                                                tvAnchor,
                                                                                                tvFooter,
                                                                                               )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only when some lookup returned null. id still holds that lookup's
        // id, so if, for example, the keyboard frame is absent, the message names the keyboard
        // frame's id and not any earlier one.
        val missingId = view.resources.getResourceName(id)
        // The exception propagates to whoever invoked the factory. No partial binding is returned
        // and nothing is retried.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))

    }

    /**
     * The factory keeps no fields, so one shared instance, exposed to Java as a static field
     * through JvmField, serves every bind.
     */
    companion object {
        /** The static instance of the factory at runtime. */
        @JvmField
        val BINDING_FACTORY = FragmentInputBindingFactory()
    }
}
