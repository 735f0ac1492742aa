/*
 * Binds the year picker dialog's layout: inflate creates it without a parent, and bind finds the
 * list by id and casts the root to a FrameLayout, so the dialog's root must be one.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.R;

/** dialog_list_year: the year picker's list. */
public final class DialogListYearBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final RecyclerView list;

  public DialogListYearBinding(FrameLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  public static DialogListYearBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_list_year, null, false));
  }

  public static DialogListYearBinding bind(View rootView) {
    // A layout without R.id.list throws before any binding exists, and the message carries the
    // id's resource name.
    RecyclerView list = rootView.findViewById(R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
    }
    return new DialogListYearBinding((FrameLayout) rootView, list);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
