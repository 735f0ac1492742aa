/*
 * Binds the passcode screen's root view to a FragmentPasscodeBinding by looking up six child views
 * one after another and failing on the first one that is absent. The shared INSTANCE is a
 * one-argument function from the root View to the binding, so it can be passed wherever a
 * View-to-binding factory is expected.
 */
package app.passcode

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.databinding.FragmentPasscodeBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

// The constructor keeps the reference's description (arity, owner, name, signature); Kotlin's
// FunctionReferenceImpl base, whose Function<Any?> clashes with Function1's result, is not used.
class PasscodeBindingFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : Function1<View, FragmentPasscodeBinding> {

    companion object {
        @JvmField
        val INSTANCE = PasscodeBindingFunction(1, FragmentPasscodeBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/fenbevik/lorrafen/databinding/FragmentPasscodeBinding;", 0)
    }

    // Binds the passcode screen's views; the first missing view is reported by its resource name.
    override fun invoke(view: View): FragmentPasscodeBinding {
        // missingId is set to each id just before its lookup, so when a lookup returns null it
        // still holds the id of the view that was not found.
        var missingId = R.id.passcodeEditText
        val passcodeEditText = ViewBindings.findChildViewById<EditText>(view, missingId)
        if (passcodeEditText != null) {
            missingId = R.id.passcodeLayout
            val passcodeLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
            if (passcodeLayout != null) {
                missingId = R.id.llPasscodeView
                val passcodeView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                if (passcodeView != null) {
                    missingId = R.id.topAppBar
                    val topAppBar = ViewBindings.findChildViewById<ToolbarCustom>(view, missingId)
                    if (topAppBar != null) {
                        missingId = R.id.tvMessage
                        val tvMessage = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvMessage != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvTitle != null) {
                                // The root is cast to ConstraintLayout, so a root of another type
                                // throws ClassCastException instead of the missing-view error.
                                return FragmentPasscodeBinding((view as ConstraintLayout), passcodeEditText, passcodeLayout, passcodeView, topAppBar, tvMessage, tvTitle)
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; for example, if tvMessage is absent,
        // missingId is R.id.tvMessage and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
