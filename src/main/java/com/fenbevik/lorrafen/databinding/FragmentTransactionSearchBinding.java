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
  /** The totals header and the search field under the names the screen's updaters read. */
  public final TotalsHeader listheader;
  public final EditText editSearch;
  /** The clear button under the name the text watcher reads. */
  public final ImageView ivClear;

  public FragmentTransactionSearchBinding(LinearLayout rootView, ListHeaderBinding listHeader, EditText etSearch, ImageView ivDelete, ImageView actionSearch, RecyclerView searchResultsList, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.actionSearch = actionSearch;
    this.searchResultsList = searchResultsList;
    this.toolbar = toolbar;
    this.listheader = new TotalsHeader(listHeader);
    this.editSearch = etSearch;
    this.ivClear = ivDelete;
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
    // The toolbar is the search's bar: it shows the year title and the year and export buttons
    // (the updaters set them), and its buttons run the handlers the screen gives searchControls.
    YearSelectorView controls = binding.searchControls;
    controls.setVisibility(View.GONE);
    binding.toolbar.setOnChangeYearClick(() -> {
      if (controls.getOnPrimaryClick() != null) controls.getOnPrimaryClick().invoke();
      return kotlin.Unit.INSTANCE;
    });
    binding.toolbar.setOnExportClick(() -> {
      if (controls.getOnSecondaryClick() != null) controls.getOnSecondaryClick().invoke();
      return kotlin.Unit.INSTANCE;
    });
    binding.toolbar.setClickHandler(() -> {
      androidx.navigation.Navigation.findNavController(binding.toolbar).navigateUp();
      return kotlin.Unit.INSTANCE;
    });
    return binding;
  }

  /**
   * The search's totals header (search_list_header, bound by ListHeaderBinding layout 1): the label
   * row, then the results' balance, expense and income in the binding's field order.
   */
  public static final class TotalsHeader {
    public final android.widget.LinearLayout llLabelTotalMonth;
    public final android.widget.TextView tvBalance;
    public final android.widget.TextView tvExpense;
    public final android.widget.TextView tvIncome;

    TotalsHeader(ListHeaderBinding header) {
      this.llLabelTotalMonth = (android.widget.LinearLayout) header.headerContent;
      this.tvBalance = header.titleText;
      this.tvExpense = header.valueText;
      this.tvIncome = (android.widget.TextView) header.bodyView;
    }
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
