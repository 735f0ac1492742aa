/*
 * Holds the views of the Report tab: a root LinearLayout, seven CustomItemSetting rows, a
 * ConstraintLayout with two TextViews, a content LinearLayout, a ToolbarCustom and a plain View.
 * bind builds nothing itself; it returns what ReportBinder.INSTANCE.bind yields. That object
 * therefore decides how the views are found and what happens when one is missing, and the
 * constructor is where the fields get filled.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.report.ReportBinder;

import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_report: the Report tab's menu rows, the tax-return banner and the toolbar. */
public final class ReportBinding implements ViewBinding {
  public final LinearLayout rootView;
  /**
   * The seven cis fields share one type, so the constructor's positional arguments can be swapped
   * without a compile error. Each field would then point at another row.
   */
  public final CustomItemSetting cisAllTimeCategoryReport;
  public final CustomItemSetting cisAllTimeReport;
  public final CustomItemSetting cisAnnualBudget;
  public final CustomItemSetting cisAnnualCategory;
  public final CustomItemSetting cisBalanceForward;
  public final CustomItemSetting cisSpendingTable;
  public final CustomItemSetting cisTransactionSearch;
  public final ConstraintLayout clFirstTaxReturn;
  public final LinearLayout llContent;
  public final ToolbarCustom tbReport;
  public final TextView tvFirstTaxReturn;
  public final TextView tvFirstTaxReturnDescription;
  public final View vDivisorSummary;

  public ReportBinding(LinearLayout rootView, CustomItemSetting cisAllTimeCategoryReport,
      CustomItemSetting cisAllTimeReport, CustomItemSetting cisAnnualBudget,
      CustomItemSetting cisAnnualCategory, CustomItemSetting cisBalanceForward,
      CustomItemSetting cisSpendingTable, CustomItemSetting cisTransactionSearch,
      ConstraintLayout clFirstTaxReturn, LinearLayout llContent, ToolbarCustom tbReport,
      TextView tvFirstTaxReturn, TextView tvFirstTaxReturnDescription, View vDivisorSummary) {
    this.rootView = rootView;
    this.cisAllTimeCategoryReport = cisAllTimeCategoryReport;
    this.cisAllTimeReport = cisAllTimeReport;
    this.cisAnnualBudget = cisAnnualBudget;
    this.cisAnnualCategory = cisAnnualCategory;
    this.cisBalanceForward = cisBalanceForward;
    this.cisSpendingTable = cisSpendingTable;
    this.cisTransactionSearch = cisTransactionSearch;
    this.clFirstTaxReturn = clFirstTaxReturn;
    this.llContent = llContent;
    this.tbReport = tbReport;
    this.tvFirstTaxReturn = tvFirstTaxReturn;
    this.tvFirstTaxReturnDescription = tvFirstTaxReturnDescription;
    this.vDivisorSummary = vDivisorSummary;
  }

  /**
   * Callers keep the usual static entry point. The returned binding is whatever ReportBinder
   * produces, and this method adds no checks of its own.
   */
  public static ReportBinding bind(View rootView) {
    return ReportBinder.INSTANCE.bind(rootView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
