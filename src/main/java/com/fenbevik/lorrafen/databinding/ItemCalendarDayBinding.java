package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** One day cell of the calendar grid: the day number and its income and expense totals. */
public final class ItemCalendarDayBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TextView textDay;
  public final TextView textIncome;
  public final TextView textExpense;

  public ItemCalendarDayBinding(ConstraintLayout rootView, TextView textDay, TextView textIncome, TextView textExpense) {
    this.rootView = rootView;
    this.textDay = textDay;
    this.textIncome = textIncome;
    this.textExpense = textExpense;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
