/*
 * Binds a root LinearLayout holding an income side and an expense side, each with a container,
 * title, amount and currency view, plus a further LinearLayout, llInfo. bind looks the nine
 * children up by id, stops at the first null and builds the holder only when all nine were found.
 * Callers pass in a view tree they inflated themselves.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.util2.CalendarUtil;

public final class LayoutIncomeExpenseBinding implements ViewBinding {
  public final LinearLayout rootView;
  /**
   * The income and expense fields come in matching pairs. The constructor takes each pair with
   * income first, and the call in bind repeats that order.
   */
  public final LinearLayout llIncome;
  public final LinearLayout llExpense;
  public final TextView tvIncomeTitle;
  public final TextView tvExpenseTitle;
  public final TextView tvAmountIncome;
  public final TextView tvAmountExpense;
  public final TextView tvCurrencyIncome;
  public final TextView tvCurrencyExpense;
  public final LinearLayout llInfo;

  /**
   * Six TextViews and three LinearLayouts are passed by position. Because each pair shares a type,
   * swapping an income and an expense argument still compiles and shows the values on the wrong
   * side.
   */
  public LayoutIncomeExpenseBinding(LinearLayout rootView, LinearLayout llIncome, LinearLayout llExpense, TextView tvIncomeTitle, TextView tvExpenseTitle, TextView tvAmountIncome, TextView tvAmountExpense, TextView tvCurrencyIncome, TextView tvCurrencyExpense, LinearLayout llInfo) {
    this.rootView = rootView;
    this.llIncome = llIncome;
    this.llExpense = llExpense;
    this.tvIncomeTitle = tvIncomeTitle;
    this.tvExpenseTitle = tvExpenseTitle;
    this.tvAmountIncome = tvAmountIncome;
    this.tvAmountExpense = tvAmountExpense;
    this.tvCurrencyIncome = tvCurrencyIncome;
    this.tvCurrencyExpense = tvCurrencyExpense;
    this.llInfo = llInfo;
  }

  public static LayoutIncomeExpenseBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, and a null breaks here with that id. A missing
    // tvAmountExpense, for example, yields a message naming tvAmountExpense even if later views
    // are also absent.
    missingId: {
      id = com.fenbevik.lorrafen.R.id.llIncome;
      LinearLayout llIncome = (LinearLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (llIncome == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.llExpense;
      LinearLayout llExpense = (LinearLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (llExpense == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.tvIncomeTitle;
      TextView tvIncomeTitle = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (tvIncomeTitle == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.tvExpenseTitle;
      TextView tvExpenseTitle = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (tvExpenseTitle == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.tvAmountIncome;
      TextView tvAmountIncome = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (tvAmountIncome == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.tvAmountExpense;
      TextView tvAmountExpense = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (tvAmountExpense == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.tvCurrencyIncome;
      TextView tvCurrencyIncome = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (tvCurrencyIncome == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.tvCurrencyExpense;
      TextView tvCurrencyExpense = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (tvCurrencyExpense == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.llInfo;
      LinearLayout llInfo = (LinearLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (llInfo == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all nine lookups pass. A different root type
      // throws ClassCastException rather than the missing-view exception.
      return new LayoutIncomeExpenseBinding((LinearLayout) rootView, llIncome, llExpense, tvIncomeTitle, tvExpenseTitle, tvAmountIncome, tvAmountExpense, tvCurrencyIncome, tvCurrencyExpense, llInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
