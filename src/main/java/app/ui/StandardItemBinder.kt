/*
 * Builds an ItemInfoBinding by finding one image and two text views under the root in order. It
 * returns once all three are found and otherwise throws with the ID that was missing. The root
 * must be a LinearLayout or the cast throws.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbevik.lorrafen.R
import app.memo.binding.ItemInfoBinding
import app.util2.CalendarUtil.Companion.findViewByIdRecursive

object StandardItemBinder : (View) -> ItemInfoBinding {
    override fun invoke(rootView: View): ItemInfoBinding {
        // 見つからなかったビューのID
        var missingId = R.id.image_item_info_main
        (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageItemInfoMain: ImageView ->
            missingId = R.id.text_item_info_main
            (findViewByIdRecursive(rootView, missingId) as TextView?)?.let { textItemInfoMain: TextView ->
                missingId = R.id.text_single_toolbar_prev
                (findViewByIdRecursive(rootView, missingId) as TextView?)?.let { textItemInfoSub: TextView ->
                    return ItemInfoBinding(rootView as LinearLayout, imageItemInfoMain, textItemInfoMain, textItemInfoSub)
                }
            }
        }
        // missingId holds the ID written just before the failed lookup. For example, it is
        // text_item_info_main when only the image was found.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }
}
