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

  public FragmentMemoAndBankBinding(LinearLayout rootView, RecyclerView rvMemoBank, ToolbarCustom tbMemoBank) {
    this.rootView = rootView;
    this.rvMemoBank = rvMemoBank;
    this.tbMemoBank = tbMemoBank;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMemoAndBankBinding bind(View rootView) {
    return MemoBindingFactory.INSTANCE.getBind().invoke(rootView);
  }
}
