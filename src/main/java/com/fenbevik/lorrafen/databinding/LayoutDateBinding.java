/*
 * Binds the date row's views (the root, two arrow ImageViews, a LinearLayout and the date
 * TextView) using AndroidX ViewBindings lookups among the root's descendants. All four lookups run
 * before a single null check, so the thrown message cannot tell which view was missing.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.lorrafen.R;

/** The input screen's date row: previous and next arrows around the date, which opens the picker. */
public final class LayoutDateBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts any root without a cast.
   */
  public final View rootView;
  public final ImageView ivNext;
  public final ImageView ivPrevious;
  public final LinearLayout llContent;
  public final TextView tvDate;

  /**
   * Arguments are positional, and ivNext comes before ivPrevious. Both are ImageViews, so a swap
   * would still compile and wire the arrows the wrong way round.
   */
  public LayoutDateBinding(View rootView, ImageView ivNext, ImageView ivPrevious, LinearLayout llContent, TextView tvDate) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llContent = llContent;
    this.tvDate = tvDate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutDateBinding bind(View rootView) {
    ImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.ivNext);
    ImageView ivPrevious = ViewBindings.findChildViewById(rootView, R.id.ivPrevious);
    LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
    if (ivNext == null || ivPrevious == null || llContent == null || tvDate == null) {
      throw new NullPointerException("Missing required view in layoutDate");
    }
    return new LayoutDateBinding(rootView, ivNext, ivPrevious, llContent, tvDate);
  }
}
