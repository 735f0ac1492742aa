/*
 * Holds the account book list screen's views: a FrameLayout root, the container, the RecyclerView
 * and the book row under it. bind builds the binding from the three constructor views and sets
 * accountItemSetting afterwards, so that field, unlike the others, is not final and is filled only
 * by bind, not by the constructor.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;

/** fragment_account_list: the account book list. */
public final class FragmentAccountListBinding implements ViewBinding {
  /** The same view under the name accountList (read by ActionRunnable 19). */
  public final RecyclerView accountList;
  public final FrameLayout rootView;
  public final LinearLayout container;
  public final RecyclerView list;
  /** The book row under the list: add a book, or leave edit mode (ViewClickAction kind 12). */
  public CustomItemSetting accountItemSetting;

  public FragmentAccountListBinding(FrameLayout rootView, LinearLayout container, RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    // Both names point to the one RecyclerView, so work done through either shows through the
    // other; list must be set first, since accountList copies it.
    this.accountList = this.list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentAccountListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountListBinding bind(View rootView) {
    FragmentAccountListBinding binding = new FragmentAccountListBinding((FrameLayout) rootView,
        need(rootView, R.id.container),
        need(rootView, R.id.list));
    // A missing book row throws here, after the binding object is made, so no binding is returned
    // without it.
    binding.accountItemSetting = need(rootView, R.id.accountItemSetting);
    return binding;
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
