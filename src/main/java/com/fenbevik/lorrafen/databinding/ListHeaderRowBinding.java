/*
 * Binds an entry row of the month list: the root, a header View, the category ImageView and three
 * TextViews, found with AndroidX ViewBindings among the root's descendants. bind runs all five
 * lookups before one combined null check, so its exception says only that a view is missing, not
 * which one.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.lorrafen.R;

/** An entry row of the month list (layout list_header): category icon and name, memo, amount. */
public final class ListHeaderRowBinding implements ViewBinding {
  /**
   * Stored as a plain View, so bind takes any root without casting it.
   */
  public final View rootView;
  public final View header;
  public final ImageView photo;
  public final TextView subtitleView;
  public final TextView tvMemo;
  public final TextView tvAmount;

  /**
   * The three TextViews after photo are passed by position. Swapping them still compiles but shows
   * the subtitle, memo or amount in the wrong place.
   */
  public ListHeaderRowBinding(View rootView, View header, ImageView photo, TextView subtitleView, TextView tvMemo, TextView tvAmount) {
    this.rootView = rootView;
    this.header = header;
    this.photo = photo;
    this.subtitleView = subtitleView;
    this.tvMemo = tvMemo;
    this.tvAmount = tvAmount;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ListHeaderRowBinding bind(View rootView) {
    View header = ViewBindings.findChildViewById(rootView, R.id.header);
    ImageView photo = ViewBindings.findChildViewById(rootView, R.id.photo);
    TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
    TextView tvMemo = ViewBindings.findChildViewById(rootView, R.id.tvMemo);
    TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
    if (header == null || photo == null || subtitleView == null || tvMemo == null || tvAmount == null) {
      throw new NullPointerException("Missing required view in list_header");
    }
    return new ListHeaderRowBinding(rootView, header, photo, subtitleView, tvMemo, tvAmount);
  }
}
