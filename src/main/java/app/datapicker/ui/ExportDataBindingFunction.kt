/*
 * Builds a FragmentExportDataBinding for the export screen from an inflated RelativeLayout root.
 * It resolves twelve child views by id and passes them all to the binding in one constructor call.
 * Every lookup throws a NullPointerException naming the missing id's resource, and a view of the
 * wrong class throws ClassCastException from its cast, so a mismatch between layout and code fails
 * when the screen is bound. No view here is looked up only to check that it exists.
 */
package app.datapicker.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.memo.binding.FragmentExportDataBinding
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom
import androidx.viewbinding.ViewBindings

class ExportDataBindingFunction : (View) -> FragmentExportDataBinding {
  override fun invoke(view: View): FragmentExportDataBinding {
    // Five rows share the CustomItemSetting type, so swapping two of them in the constructor call
    // below would still compile while binding the wrong rows.
    val allAccountItem : CustomItemSetting = ViewBindings.findChildViewById<View>(view, R.id.custom_item_all_account) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_all_account)))
    val exportTypeItem : CustomItemSetting = ViewBindings.findChildViewById<View>(view, R.id.custom_item_export_type) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_export_type)))
    val headerItem : CustomItemSetting = ViewBindings.findChildViewById<View>(view, R.id.custom_item_header) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_header)))
    val headerNeededItem : CustomItemSetting = ViewBindings.findChildViewById<View>(view, R.id.custom_item_header_needed) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_header_needed)))
    val periodItem : CustomItemSetting = ViewBindings.findChildViewById<View>(view, R.id.custom_item_period) as CustomItemSetting? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.custom_item_period)))
    // The header option container must be declared as a LinearLayout, unlike the CustomItemSetting
    // rows around it.
    val headerNeededOption : LinearLayout = ViewBindings.findChildViewById<View>(view, R.id.layout_header_needed_option) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layout_header_needed_option)))
    val toolbar : ToolbarCustom = ViewBindings.findChildViewById<View>(view, R.id.toolbar_export_data) as ToolbarCustom? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar_export_data)))
    // The five TextViews, from the delimiter to the second step label, are likewise
    // interchangeable by type, so their order in the return call decides which field each one
    // lands in.
    val delimiterText : TextView = ViewBindings.findChildViewById<View>(view, R.id.tv_delimiter) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_delimiter)))
    val endDateText : TextView = ViewBindings.findChildViewById<View>(view, R.id.tv_end_date) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_end_date)))
    val startDateText : TextView = ViewBindings.findChildViewById<View>(view, R.id.tv_start_date) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_start_date)))
    val stepOneText : TextView = ViewBindings.findChildViewById<View>(view, R.id.tv_step_1) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_step_1)))
    val stepTwoText : TextView = ViewBindings.findChildViewById<View>(view, R.id.tv_step_2) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_step_2)))
    // A root other than RelativeLayout throws ClassCastException here, after every child lookup
    // has already succeeded.
    return FragmentExportDataBinding(view as RelativeLayout, allAccountItem, exportTypeItem, headerItem, headerNeededItem, periodItem, headerNeededOption, toolbar, delimiterText, endDateText, startDateText, stepOneText, stepTwoText)
  }

  companion object {
    /**
     * One stateless instance is kept for reuse across calls.
     */
    val bindFunction: ExportDataBindingFunction = ExportDataBindingFunction()
  }
}
