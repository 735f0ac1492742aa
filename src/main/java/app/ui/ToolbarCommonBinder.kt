/*
 * Builds a LayoutToolbarCommonBinding for the shared toolbar layout by searching the root for
 * sixteen children in a fixed order. Before each search the code records that search's ID in
 * missingId. Each non-null result nests the next search, so the return runs only when all sixteen
 * exist. A null ends the chain and falls through to a NullPointerException naming that ID, while a
 * view of the wrong type makes its as cast throw ClassCastException. The root is cast only after
 * the barrier, header and segment are found, so those three are reported before a root-type
 * failure.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevik.lorrafen.R
import app.util2.CalendarUtil.Companion.findViewByIdRecursive
import app.memo.binding.LayoutToolbarCommonBinding
import com.fenbevik.lorrafen.ui.widget.CustomSegment

object ToolbarCommonBinder : (View) -> LayoutToolbarCommonBinding {
    override fun invoke(rootView: View): LayoutToolbarCommonBinding {
        // 見つからなかったビューのID
        var missingId = R.id.barrier_top_ad
        (findViewByIdRecursive(rootView, missingId) as Barrier?)?.let {
            // The barrier must exist but is not passed to the binding, and the same holds for the
            // rec and top borders at the end.
            missingId = R.id.layout_header
            (findViewByIdRecursive(rootView, missingId) as ConstraintLayout?)?.let { layoutHeader: ConstraintLayout ->
                missingId = R.id.segment_main_toolbar_switch
                (findViewByIdRecursive(rootView, missingId) as CustomSegment?)?.let { segmentMainToolbarSwitch: CustomSegment ->
                    val root = rootView as ConstraintLayout
                    // The seven images are looked up in the order l, m, n, o, p, q, r, and the
                    // constructor receives them in that same order.
                    missingId = R.id.image_single_toolbar_l
                    (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageSingleToolbarL: ImageView ->
                        missingId = R.id.image_main_toolbar_m
                        (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageSingleToolbarM: ImageView ->
                            missingId = R.id.image_main_toolbar_n
                            (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageSingleToolbarN: ImageView ->
                                missingId = R.id.image_main_toolbar_o
                                (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageSingleToolbarO: ImageView ->
                                    missingId = R.id.image_main_toolbar_p
                                    (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageSingleToolbarP: ImageView ->
                                        missingId = R.id.image_main_toolbar_q
                                        (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageSingleToolbarQ: ImageView ->
                                            missingId = R.id.image_main_toolbar_r
                                            (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageSingleToolbarR: ImageView ->
                                                missingId = R.id.text_single_toolbar_center
                                                (findViewByIdRecursive(rootView, missingId) as TextView?)?.let { textSingleToolbarCenter: TextView ->
                                                    missingId = R.id.text_single_toolbar_next
                                                    (findViewByIdRecursive(rootView, missingId) as TextView?)?.let { textSingleToolbarNext: TextView ->
                                                        missingId = R.id.text_single_toolbar_prev
                                                        (findViewByIdRecursive(rootView, missingId) as TextView?)?.let { textSingleToolbarPrev: TextView ->
                                                            missingId = R.id.toolbar_main_bottom_border
                                                            // The border lookups carry no cast, so any View with
                                                            // these IDs is accepted and only absence can fail
                                                            // here.
                                                            findViewByIdRecursive(rootView, missingId)?.let { toolbarMainBottomBorder: View ->
                                                                missingId = R.id.toolbar_main_rec_border
                                                                // Only the bottom border reaches the binding. The
                                                                // two lookups that follow serve purely as existence
                                                                // checks.
                                                                findViewByIdRecursive(rootView, missingId)?.let {
                                                                    missingId = R.id.toolbar_main_top_border
                                                                    findViewByIdRecursive(rootView, missingId)?.let {
                                                                        // Arguments are positional, so they must match the
                                                                        // constructor order: root, header, segment, the
                                                                        // seven images, the three texts, then the bottom
                                                                        // border.
                                                                        return LayoutToolbarCommonBinding(
                                                                            root,
                                                                            layoutHeader,
                                                                            segmentMainToolbarSwitch,
                                                                            imageSingleToolbarL,
                                                                            imageSingleToolbarM,
                                                                            imageSingleToolbarN,
                                                                            imageSingleToolbarO,
                                                                            imageSingleToolbarP,
                                                                            imageSingleToolbarQ,
                                                                            imageSingleToolbarR,
                                                                            textSingleToolbarCenter,
                                                                            textSingleToolbarNext,
                                                                            textSingleToolbarPrev,
                                                                            toolbarMainBottomBorder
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
        // For example, if image_main_toolbar_p is absent, the lookups from the barrier through
        // image o succeed, and missingId was last set to image_main_toolbar_p. The message then
        // shows that ID's full resource name.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }
}
