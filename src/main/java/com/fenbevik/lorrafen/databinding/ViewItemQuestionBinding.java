/*
 * Holds a question row's root ConstraintLayout, four ImageViews and six TextViews, each set once
 * by the constructor. The one-argument inflate forwards to the three-argument one, which inflates
 * the layout and passes its root to bind. Every path to a binding therefore ends in bind, which
 * returns the holder built for that root.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.QuestionItemBinder;
import com.fenbevik.lorrafen.R;

/**
 * Binding of view_item_question, the row of QuestionItemView. bind runs QuestionItemBinder's lookups.
 */
public final class ViewItemQuestionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivHint;

  public final ImageView ivIcon;

  public final ImageView ivPhone;

  public final ImageView ivPhoneStep;

  public final TextView tvDescription;

  public final TextView tvPhone1;

  public final TextView tvPhone2;

  public final TextView tvPhone3;

  public final TextView tvPhone4;

  public final TextView tvTitle;

  public ViewItemQuestionBinding(ConstraintLayout rootView, ImageView ivHint, ImageView ivIcon, ImageView ivPhone, ImageView ivPhoneStep, TextView tvDescription, TextView tvPhone1, TextView tvPhone2, TextView tvPhone3, TextView tvPhone4, TextView tvTitle) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.ivIcon = ivIcon;
    this.ivPhone = ivPhone;
    this.ivPhoneStep = ivPhoneStep;
    this.tvDescription = tvDescription;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
    this.tvPhone3 = tvPhone3;
    this.tvPhone4 = tvPhone4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no addView call and no parent-derived layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false makes the result the layout root, not parent, which is what bind
    // expects. With attachToParent true, parent must not be null, or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemQuestionBinding bind(@NonNull View rootView) {
    return QuestionItemBinder.INSTANCE.invoke(rootView);
  }
}
