/*
 * Binds a calendar fragment's root view into FragmentCalendarBinding by finding five required
 * children in turn and wrapping them. Each lookup runs only after the previous one succeeded, and
 * the id of the lookup in progress is kept so that a failure reports the first missing child by
 * resource name. A shared instance in the companion object supplies this function.
 */
package app.calendar.state

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FragmentCalendarBinding
import app.memo.binding.GraphHeaderBinding
import com.fenbevik.lorrafen.ui.widget.SwipeRecyclerView
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.viewbinding.ViewBindings

class CalendarBindingFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    (View) -> FragmentCalendarBinding
{
    override fun invoke(view: View): FragmentCalendarBinding {
        // Holds the id of the lookup in progress; it is set before each lookup so the thrown
        // message names the child that came back null.
        var id: Int
        val rootView = view
        id = R.id.calendar_collections_details
        val calendarCollectionsDetails: View? = ViewBindings.findChildViewById(rootView, R.id.calendar_collections_details)
        if (calendarCollectionsDetails != null) {
            // The header child is bound as its own nested binding before the remaining lookups
            // run.
            val graphHeaderBinding = GraphHeaderBinding.bind(calendarCollectionsDetails)
            id = R.id.calendar_collections_memo_details
            val collectionsMemoDetails: NestedScrollView? = ViewBindings.findChildViewById(rootView, R.id.calendar_collections_memo_details)
            if (collectionsMemoDetails != null) {
                id = R.id.calendar_collections_memo_details_list
                val swipeListView: SwipeRecyclerView? =
                        ViewBindings.findChildViewById(rootView, R.id.calendar_collections_memo_details_list)
                if (swipeListView != null) {
                    id = R.id.calendar_collections_memo_details_no_item
                    val swipeListNoItem: RecyclerView? =
                            ViewBindings.findChildViewById(rootView, R.id.calendar_collections_memo_details_no_item)
                    if (swipeListNoItem != null) {
                        id = R.id.calendar_collections_memo_details_toolbar
                        val toolbarSwipeList: ToolbarCustom? =
                                ViewBindings.findChildViewById(rootView, R.id.calendar_collections_memo_details_toolbar)
                        if (toolbarSwipeList != null) {
                            // Reached only when all five children were found; the root must be a
                            // ConstraintLayout or this cast throws.
                            return FragmentCalendarBinding(
                                    rootView as ConstraintLayout,
                                    graphHeaderBinding,
                                    collectionsMemoDetails,
                                    swipeListView,
                                    swipeListNoItem,
                                    toolbarSwipeList,
                            )
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; for example, a missing toolbar leaves id at the
        // toolbar id, so the message names the toolbar.
        throw NullPointerException(
                "Missing required view with ID: ".plus(
                        rootView.resources.getResourceName(
                                id
                        )
                )
        )
    }

    companion object {
        /**
         * JvmField exposes the instance as a static field to Java callers; the arguments describe
         * FragmentCalendarBinding.bind taking one View.
         */
        @JvmField
        val INSTANCE = CalendarBindingFunction(
                1,
                FragmentCalendarBinding::class.java,
                "bind",
                "bind(Landroid/view/View;)Lcom/fenbevik/lorrafen/databinding/FragmentCalendarBinding;",
                0
        )
    }
}
