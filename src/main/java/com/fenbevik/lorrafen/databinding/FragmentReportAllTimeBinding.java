/*
 * Holds the all-time report's root, five CustomItemSetting rows and toolbar in final fields. There
 * is no inflate, so the caller inflates the layout and passes its root to bind, which returns the
 * binding ReportAllTimeBindingFactory builds.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.report.alltime.ReportAllTimeBindingFactory;

import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_report_all_time: the all-time report's five amount rows and its toolbar. */
public final class FragmentReportAllTimeBinding implements ViewBinding {
  public final LinearLayout rootView;
  /**
   * The five rows share one type, so the constructor's argument order is the only thing tying each
   * view to its field; passing arguments in the wrong order would swap rows with no error.
   */
  public final CustomItemSetting itemIncome;
  public final CustomItemSetting itemSurplus;
  public final CustomItemSetting itemTotalAmount;
  public final CustomItemSetting itemTotalExpense;
  public final CustomItemSetting itemTotalIncome;
  public final ToolbarCustom tbReportAllTime;

  public FragmentReportAllTimeBinding(LinearLayout rootView, CustomItemSetting itemIncome, CustomItemSetting itemSurplus,
      CustomItemSetting itemTotalAmount, CustomItemSetting itemTotalExpense, CustomItemSetting itemTotalIncome,
      ToolbarCustom tbReportAllTime) {
    this.rootView = rootView;
    this.itemIncome = itemIncome;
    this.itemSurplus = itemSurplus;
    this.itemTotalAmount = itemTotalAmount;
    this.itemTotalExpense = itemTotalExpense;
    this.itemTotalIncome = itemTotalIncome;
    this.tbReportAllTime = tbReportAllTime;
  }

  public static FragmentReportAllTimeBinding bind(View rootView) {
    return ReportAllTimeBindingFactory.INSTANCE.invoke(rootView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
