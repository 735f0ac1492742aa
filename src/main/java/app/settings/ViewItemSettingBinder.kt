/*
 * Binds one setting row: it looks up a ConstraintLayout, an ImageView, a Switch, two TextViews and
 * a plain View under a LinearLayout root and wraps them in a ViewItemSettingBinding. The first
 * lookup that yields null throws through notFound.
 */
package app.settings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.memo.binding.ViewItemSettingBinding
import app.util2.CalendarUtil

object ViewItemSettingBinder {
    val FACTORY = ::bind

    fun bind(rootView: View): ViewItemSettingBinding {
        val layoutComponent = CalendarUtil.findViewByIdRecursive(rootView, 2131296517) as ConstraintLayout? ?: return notFound(rootView, 2131296517)
        val imageView = CalendarUtil.findViewByIdRecursive(rootView, 2131296717) as ImageView? ?: return notFound(rootView, 2131296717)
        // The root is cast between lookups, so a root that is not a LinearLayout throws
        // ClassCastException only after the first two IDs have been found.
        val linearLayout = rootView as LinearLayout
        val switchSetting = CalendarUtil.findViewByIdRecursive(rootView, 2131297077) as Switch? ?: return notFound(rootView, 2131297077)
        val txtParMonthlyTitle = CalendarUtil.findViewByIdRecursive(rootView, 2131297194) as TextView? ?: return notFound(rootView, 2131297194)
        val txtTitleAgo = CalendarUtil.findViewByIdRecursive(rootView, 2131297287) as TextView? ?: return notFound(rootView, 2131297287)
        val viewLine1 = CalendarUtil.findViewByIdRecursive(rootView, 2131297314) as View? ?: return notFound(rootView, 2131297314)

        // The root LinearLayout fills two positional slots, the first and the fourth, so both
        // fields refer to the same view.
        return ViewItemSettingBinding(
            linearLayout,
            layoutComponent,
            imageView,
            linearLayout,
            switchSetting,
            txtParMonthlyTitle,
            txtTitleAgo,
            viewLine1,
        )
    }

    private fun notFound(rootView: View, id: Int): Nothing {
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
