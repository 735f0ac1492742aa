/*
 * Builds the tab item binding from an icon ImageView and a label TextView under a LinearLayout
 * root. It throws with the ID of the first view not found.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbevik.lorrafen.R
import app.util2.CalendarUtil.Companion.findViewByIdRecursive
import com.fenbevik.lorrafen.databinding.CustomTabItemMainBinding

object TabItemMainBinder : (View) -> CustomTabItemMainBinding {
    override fun invoke(rootView: View): CustomTabItemMainBinding {
        // 見つからなかったビューのID
        var missingId = R.id.image_tab_item_icon
        (findViewByIdRecursive(rootView, missingId) as ImageView?)?.let { imageTabItemIcon: ImageView ->
            val root = rootView as LinearLayout
            (findViewByIdRecursive(rootView, R.id.text_tab_item_label) as TextView?)?.let { textTabItemLabel: TextView ->
                return CustomTabItemMainBinding(
                    root,
                    imageTabItemIcon,
                    textTabItemLabel
                )
            }
            // This line is reached only when the label lookup returned null, so the message names
            // the label rather than the icon.
            missingId = R.id.text_tab_item_label
        }
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }
}
