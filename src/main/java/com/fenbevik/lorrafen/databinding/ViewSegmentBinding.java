/*
 * Holds the segment view's root ConstraintLayout, an inner ConstraintLayout, and three TextViews
 * for the first, middle and last segment. Both inflate overloads end in bind, whose result comes
 * from the segment binder object.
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
import app.ui.SegmentBinder;
import com.fenbevik.lorrafen.R;

/**
 * Binding of view_segment, CustomSegment's three segments in one container. bind runs SegmentBinder's lookups.
 */
public final class ViewSegmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout linearLayoutSegment;

  public final TextView textViewFirst;

  public final TextView textViewMiddle;

  public final TextView textViewLast;

  /**
   * The three TextViews share a type and are positional. Keep them in first, middle, last order,
   * or the segment texts land in the wrong places.
   */
  public ViewSegmentBinding(ConstraintLayout rootView, ConstraintLayout linearLayoutSegment, TextView textViewFirst, TextView textViewMiddle, TextView textViewLast) {
    this.rootView = rootView;
    this.linearLayoutSegment = linearLayoutSegment;
    this.textViewFirst = textViewFirst;
    this.textViewMiddle = textViewMiddle;
    this.textViewLast = textViewLast;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated layout root as the result for bind. Attaching, when asked, happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSegmentBinding bind(@NonNull View rootView) {
    return SegmentBinder.INSTANCE.invoke(rootView);
  }
}
