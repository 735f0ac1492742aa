package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.memo.binding.ListHeaderBinding;
import app.transactionsearch.TransactionSearchBinder;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.YearSelectorView;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_transaction_search: bind runs TransactionSearchBinder, then looks up searchControls (the YearSelectorView bar). */
public final class FragmentTransactionSearchBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ListHeaderBinding listHeader;
  public final EditText etSearch;
  public final ImageView ivDelete;
  public final ImageView actionSearch;
  public final RecyclerView searchResultsList;
  public final ToolbarCustom toolbar;
  public YearSelectorView searchControls;

  public FragmentTransactionSearchBinding(LinearLayout rootView, ListHeaderBinding listHeader, EditText etSearch, ImageView ivDelete, ImageView actionSearch, RecyclerView searchResultsList, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.actionSearch = actionSearch;
    this.searchResultsList = searchResultsList;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTransactionSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTransactionSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transaction_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTransactionSearchBinding bind(View rootView) {
    FragmentTransactionSearchBinding binding = new TransactionSearchBinder().invoke(rootView);
    binding.searchControls = need(rootView, R.id.searchControls);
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
