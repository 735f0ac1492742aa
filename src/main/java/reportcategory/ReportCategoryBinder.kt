/*
 * Builds the all-time category report binding from a root view by finding five required children
 * by id, in a fixed nested order. The first, a LinearLayout, is checked but not kept, and the root
 * is cast to ConstraintLayout.
 */
package reportcategory

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenbevik.lorrafen.ui.widget.CircleChartCommon
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import com.fenbevik.lorrafen.databinding.FragmentReportCategoryAllTimeBinding

internal object ReportCategoryBinder: (View)-> FragmentReportCategoryAllTimeBinding {
    override fun invoke(p1: View): FragmentReportCategoryAllTimeBinding {
        val root = p1
        // missingId tracks the id now being sought, so the error names the first child not found.
        var missingId = 2131296769

        // Each also block runs only if the previous lookup succeeded; any null falls through to
        // the throw.
        ViewBindings.findChildViewById<LinearLayout>(root, missingId)?.also { missingId = 2131296890
            ViewBindings.findChildViewById<NestedScrollView>(root, missingId)?.also { nsvContent ->
                                missingId = 2131296926
                ViewBindings.findChildViewById<CircleChartCommon>(root, missingId)?.also { pcReportCategoryAllTime ->
                                    missingId = 2131296995
                    ViewBindings.findChildViewById<RecyclerView>(root, missingId)?.also { rvReportCategoryAllTime ->
                                        missingId = 2131297118
                        ViewBindings.findChildViewById<ToolbarCustom>(root, missingId)?.also { toolbar ->
                            return FragmentReportCategoryAllTimeBinding(root as ConstraintLayout, nsvContent, pcReportCategoryAllTime, rvReportCategoryAllTime, toolbar)
                        }
                    }
                }
            }
        }

        // getResourceName turns missingId into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }
}
