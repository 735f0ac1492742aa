package app.datapicker.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.memo.binding.FragmentDataPeriodBinding
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

/**
 * Every looked-up id is required; the first missing one throws NullPointerException carrying its
 * resource name, so a renamed id fails on the first bind.
 */
class DataPeriodBindingFunction : (View) -> FragmentDataPeriodBinding {
  override fun invoke(view: View): FragmentDataPeriodBinding {
    val allPeriodItem : CustomItemSetting = CalendarUtil.findChildViewById(view, R.id.custom_item_all_period) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_all_period)))
    val customPeriodItem : CustomItemSetting = CalendarUtil.findChildViewById(view, R.id.custom_item_custom_period) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_custom_period)))
    val allPeriodIcon : ImageView = CalendarUtil.findChildViewById(view, R.id.icon_all_period) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon_all_period)))
    val customPeriodIcon : ImageView = CalendarUtil.findChildViewById(view, R.id.icon_custom_period) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon_custom_period)))
    val customEndDateLayout : RelativeLayout = CalendarUtil.findChildViewById(view, R.id.layout_custom_end_date) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layout_custom_end_date)))
    val customStartDateLayout : RelativeLayout = CalendarUtil.findChildViewById(view, R.id.layout_custom_start_date) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layout_custom_start_date)))
    val toolbar : ToolbarCustom = CalendarUtil.findChildViewById(view, R.id.toolbar_data_period) as ToolbarCustom? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar_data_period)))
    // The two date TextViews and the status bar view are only checked for presence; the binding
    // does not keep them.
    CalendarUtil.findChildViewById(view, R.id.tv_custom_end_date) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_custom_end_date)))
    CalendarUtil.findChildViewById(view, R.id.tv_custom_start_date) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_custom_start_date)))
    CalendarUtil.findChildViewById(view, R.id.view_statusbar_period) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_statusbar_period)))
    // The root must be a LinearLayout. This cast runs after all lookups, so a missing child is
    // reported before a wrong root type. Arguments are positional and must follow the
    // constructor's order.
    return FragmentDataPeriodBinding(view as LinearLayout, allPeriodItem, customPeriodItem, allPeriodIcon, customPeriodIcon, customEndDateLayout, customStartDateLayout, toolbar)
  }

  companion object {
    /**
     * The function holds no state, so a single instance is shared.
     */
    val bindFunction: DataPeriodBindingFunction = DataPeriodBindingFunction()
  }
}
