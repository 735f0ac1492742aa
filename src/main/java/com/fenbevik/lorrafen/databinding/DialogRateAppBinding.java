/*
 * Holds the views of the rating dialog, passed in by the constructor: the header image, the
 * container of the star views and the close text; getRoot returns the NestedScrollView around them
 * all.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * dialog_rating: the header image, the five stars (in clStars, in rating order) and the close text.
 */
public final class DialogRateAppBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final ConstraintLayout clStars;

  public final ImageView ivHeader;

  public final TextView tvClose;

  public DialogRateAppBinding(NestedScrollView rootView, ConstraintLayout clStars, ImageView ivHeader,
      TextView tvClose) {
    this.rootView = rootView;
    this.clStars = clStars;
    this.ivHeader = ivHeader;
    this.tvClose = tvClose;
  }

  /**
   * The declared return type is View, so callers needing scroll calls use rootView.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
