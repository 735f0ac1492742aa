/*
 * Builds a FragmentDataPeriodBinding from the inflated data-period screen by resolving each
 * required child view by id. Every lookup throws a NullPointerException carrying the missing id's
 * resource name, so a layout that lacks one of these views fails here rather than later. Seven
 * views go into the binding, and three more only have to exist. The shared bindFunction instance
 * keeps no state and serves every call.
 */
package app.datapicker.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.memo.binding.FragmentDataPeriodBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import androidx.viewbinding.ViewBindings

class DataPeriodBindingFunction : (View) -> FragmentDataPeriodBinding {
  override fun invoke(view: View): FragmentDataPeriodBinding {
    // A view of the wrong class under this id throws ClassCastException from the cast. An absent
    // view yields null and reaches the NullPointerException instead.
    val allPeriodItem : CustomItemSetting = ViewBindings.findChildViewById<View>(view, R.id.custom_item_all_period) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_all_period)))
    val customPeriodItem : CustomItemSetting = ViewBindings.findChildViewById<View>(view, R.id.custom_item_custom_period) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_custom_period)))
    val allPeriodIcon : ImageView = ViewBindings.findChildViewById<View>(view, R.id.icon_all_period) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon_all_period)))
    val customPeriodIcon : ImageView = ViewBindings.findChildViewById<View>(view, R.id.icon_custom_period) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon_custom_period)))
    val customEndDateLayout : RelativeLayout = ViewBindings.findChildViewById<View>(view, R.id.layout_custom_end_date) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layout_custom_end_date)))
    val customStartDateLayout : RelativeLayout = ViewBindings.findChildViewById<View>(view, R.id.layout_custom_start_date) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layout_custom_start_date)))
    val toolbar : ToolbarCustom = ViewBindings.findChildViewById<View>(view, R.id.toolbar_data_period) as ToolbarCustom? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar_data_period)))
    // The two date TextViews are cast to check their class, but the results are not kept, so the
    // binding does not expose them.
    ViewBindings.findChildViewById<View>(view, R.id.tv_custom_end_date) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_custom_end_date)))
    ViewBindings.findChildViewById<View>(view, R.id.tv_custom_start_date) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_custom_start_date)))
    // Only presence is checked here, and any view class is accepted.
    ViewBindings.findChildViewById<View>(view, R.id.view_statusbar_period) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_statusbar_period)))
    // A root other than LinearLayout throws ClassCastException. The arguments are positional, and
    // the two CustomItemSetting rows, the two icons and the two layouts share types, so swapping a
    // pair still compiles but binds the wrong views.
    return FragmentDataPeriodBinding(view as LinearLayout, allPeriodItem, customPeriodItem, allPeriodIcon, customPeriodIcon, customEndDateLayout, customStartDateLayout, toolbar)
  }

  companion object {
    /**
     * Created once with the class and reused by every caller, since invoke keeps no state.
     */
    val bindFunction: DataPeriodBindingFunction = DataPeriodBindingFunction()
  }
}
