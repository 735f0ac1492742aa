package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;

/** dialog_rating: the rate-the-app dialog (MainActionCallback builds it by hand). */
public final class DialogRateAppBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout clStars;
  public final ImageView ivHeader;
  public final TextView tvClose;

  public DialogRateAppBinding(ConstraintLayout rootView, ConstraintLayout clStars, ImageView ivHeader, TextView tvClose) {
    this.rootView = rootView;
    this.clStars = clStars;
    this.ivHeader = ivHeader;
    this.tvClose = tvClose;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogRateAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRateAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRateAppBinding bind(View rootView) {
    need(rootView, R.id.ivStar1);
    need(rootView, R.id.ivStar2);
    need(rootView, R.id.ivStar3);
    need(rootView, R.id.ivStar4);
    need(rootView, R.id.ivStar5);
    need(rootView, R.id.tvRatingTitle);
    need(rootView, R.id.tvRatingMessage);
    return new DialogRateAppBinding((ConstraintLayout) rootView,
        need(rootView, R.id.clStars),
        need(rootView, R.id.ivHeader),
        need(rootView, R.id.tvClose));
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
