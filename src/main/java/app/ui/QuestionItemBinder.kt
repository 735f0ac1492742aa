/*
 * Builds a ViewItemQuestionBinding from an inflated item view by searching the root recursively
 * for each required child in a fixed order. Before each search the code writes that search's ID
 * into missingId. Each non-null result opens the next nested let, so control reaches the return
 * only when every view was found. Any null result breaks the chain, and the code falls through to
 * throw a NullPointerException naming the ID last written, which is the first absent one. The root
 * is cast to ConstraintLayout only at construction, so a root of another type fails with
 * ClassCastException.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.fenbevik.lorrafen.R
import app.util2.CalendarUtil.Companion.findViewByIdRecursive
import com.fenbevik.lorrafen.databinding.ViewItemQuestionBinding

/**
 * As a plain function from View to binding, the object can be passed wherever such a factory
 * function is expected.
 */
object QuestionItemBinder : (View) -> ViewItemQuestionBinding {
    /**
     * The only normal exit is the return inside the innermost let. Every other path ends in the
     * throw below, so no partially filled binding is ever produced.
     */
    override fun invoke(rootView: View): ViewItemQuestionBinding {
        // 見つからなかったビューのID
        var missingId = R.id.fragShopping_recycler_item_shopping
        (findViewByIdRecursive(rootView, missingId) as ConstraintLayout?)
            ?.let {
                // The two item layouts and the two guidelines are checked first. They must exist,
                // but the binding receives none of them, so a missing one still aborts the build
                // with its own ID.
                missingId = R.id.fragShopping_recycler_item_chart
                (findViewByIdRecursive(rootView, missingId) as ConstraintLayout?)
                    ?.let {
                        missingId = R.id.guideline_item_shopping_horizontal
                        (findViewByIdRecursive(rootView, missingId) as Guideline?)
                            ?.let {
                                missingId = R.id.guideline_item_chart_horizontal
                                (findViewByIdRecursive(
                                    rootView,
                                    missingId
                                ) as Guideline?)?.let {
                                    // From here on, each found view is named in its lambda and
                                    // passed to the constructor in lookup order: four payment
                                    // images, then six text views.
                                    missingId = R.id.image_item_shopping_payment_1
                                    (findViewByIdRecursive(
                                        rootView,
                                        missingId
                                    ) as ImageView?)?.let { imagePayment1: ImageView ->
                                        missingId = R.id.image_item_shopping_payment_2
                                        (findViewByIdRecursive(
                                            rootView,
                                            missingId
                                        ) as ImageView?)?.let { imagePayment2: ImageView ->
                                            missingId = R.id.image_item_shopping_payment_3
                                            (findViewByIdRecursive(
                                                rootView,
                                                missingId
                                            ) as ImageView?)?.let { imagePayment3: ImageView ->
                                                missingId = R.id.image_item_shopping_payment_4
                                                (findViewByIdRecursive(
                                                    rootView,
                                                    missingId
                                                ) as ImageView?)?.let { imagePayment4: ImageView ->
                                                    missingId = R.id.text_item_chart_smallest
                                                    (findViewByIdRecursive(
                                                        rootView,
                                                        missingId
                                                    ) as TextView?)?.let { textItemChartSmallest: TextView ->
                                                        missingId = R.id.text_item_shopping_date
                                                        (findViewByIdRecursive(
                                                            rootView,
                                                            missingId
                                                        ) as TextView?)?.let { textItemShoppingDate: TextView ->
                                                            missingId = R.id.text_item_shopping_date_day
                                                            (findViewByIdRecursive(
                                                                rootView,
                                                                missingId
                                                            ) as TextView?)?.let { textItemShoppingDateDay: TextView ->
                                                                missingId = R.id.text_item_shopping_price
                                                                (findViewByIdRecursive(
                                                                    rootView,
                                                                    missingId
                                                                ) as TextView?)?.let { textItemShoppingPrice: TextView ->
                                                                    missingId = R.id.text_item_shopping_price_sum
                                                                    (findViewByIdRecursive(
                                                                        rootView,
                                                                        missingId
                                                                    ) as TextView?)?.let { textItemShoppingPriceSum: TextView ->
                                                                        missingId = R.id.text_item_shopping_title
                                                                        (findViewByIdRecursive(
                                                                            rootView,
                                                                            missingId
                                                                        ) as TextView?)?.let { textItemShoppingTitle: TextView ->
                                                                            return ViewItemQuestionBinding(
                                                                                rootView as ConstraintLayout,
                                                                                imagePayment1,
                                                                                imagePayment2,
                                                                                imagePayment3,
                                                                                imagePayment4,
                                                                                textItemChartSmallest,
                                                                                textItemShoppingDate,
                                                                                textItemShoppingDateDay,
                                                                                textItemShoppingPrice,
                                                                                textItemShoppingPriceSum,
                                                                                textItemShoppingTitle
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

        // This runs only after a lookup returned null, and missingId then holds that lookup's ID.
        // For example, if text_item_shopping_price is absent, the eleven lookups before it
        // succeed, missingId was last set to that ID, and getResourceName turns it into the full
        // package:id/name form for the message. A view found with the wrong type never gets here,
        // because its as X? cast throws ClassCastException first.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }
}
