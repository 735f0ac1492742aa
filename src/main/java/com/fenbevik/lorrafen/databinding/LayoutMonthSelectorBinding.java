/*
 * Binds a month selector: a root ConstraintLayout with previous and next ImageViews, a
 * LinearLayout, and two TextViews for the month and its range. bind looks the five children up by
 * id in order and stops at the first null, throwing with that view's resource name. Otherwise it
 * returns a holder of all six views.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.util2.CalendarUtil;

public final class LayoutMonthSelectorBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView ivPrevious;
  public final ImageView ivNext;
  public final LinearLayout llContent;
  public final TextView monthLabel;
  public final TextView rangeLabel;

  /**
   * Unlike the date row, previous comes before next here. Both are ImageViews, so a swapped call
   * still compiles and wires the arrows backwards.
   */
  public LayoutMonthSelectorBinding(ConstraintLayout rootView, ImageView ivPrevious, ImageView ivNext, LinearLayout llContent, TextView monthLabel, TextView rangeLabel) {
    this.rootView = rootView;
    this.ivPrevious = ivPrevious;
    this.ivNext = ivNext;
    this.llContent = llContent;
    this.monthLabel = monthLabel;
    this.rangeLabel = rangeLabel;
  }

  public static LayoutMonthSelectorBinding bind(View rootView) {
    int id;
    // Checks run previous, next, content, month label, then range label. With several views
    // missing, the earliest in this list is the one reported.
    missingId: {
      id = com.fenbevik.lorrafen.R.id.ivPrevious;
      ImageView ivPrevious = (ImageView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.ivNext;
      ImageView ivNext = (ImageView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (ivNext == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.llContent;
      LinearLayout llContent = (LinearLayout) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.monthLabel;
      TextView monthLabel = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.rangeLabel;
      TextView rangeLabel = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (rangeLabel == null) {
        break missingId;
      }
      // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new LayoutMonthSelectorBinding((ConstraintLayout) rootView, ivPrevious, ivNext, llContent, monthLabel, rangeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
