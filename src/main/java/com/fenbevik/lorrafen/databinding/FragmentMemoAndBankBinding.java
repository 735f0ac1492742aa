package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.memo.ui.MemoBindingFactory;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** Binding of fragment_memo_and_bank: the memo template list under its toolbar. */
public final class FragmentMemoAndBankBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final RecyclerView rvMemoBank;
  public final ToolbarCustom tbMemoBank;
  /** The toolbar and the list under the names the memo helpers and the reload step use. */
  public final ToolbarCustom header;
  public final ToolbarCustom toolbar;
  public final RecyclerView recyclerView;

  public FragmentMemoAndBankBinding(LinearLayout rootView, RecyclerView rvMemoBank, ToolbarCustom tbMemoBank) {
    this.rootView = rootView;
    this.rvMemoBank = rvMemoBank;
    this.tbMemoBank = tbMemoBank;
    this.header = tbMemoBank;
    this.toolbar = tbMemoBank;
    this.recyclerView = rvMemoBank;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMemoAndBankBinding bind(View rootView) {
    return MemoBindingFactory.INSTANCE.getBind().invoke(rootView);
  }
}
