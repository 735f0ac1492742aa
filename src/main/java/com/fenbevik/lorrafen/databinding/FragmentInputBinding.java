/*
 * Binds the input layout in one step: bind casts the root, looks up nineteen child views by id,
 * and wraps the date section in its own LayoutDateBinding. The constructor is private, so bind is
 * the only way to get a binding. Every field it fills is non-null, because need throws on a
 * missing id.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** Binding of fragment_input, the Input tab and the entry dialog. */
public final class FragmentInputBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout clCategory;
  public final EditText etMemo;
  public final EditText etMoney;
  public final FrameLayout frmKeyboard;
  public final ImageView ivMemo;
  public final LayoutDateBinding layoutDate;
  /**
   * layoutOptions, layoutTopBar, llBottom and noMoneyAdd are typed as plain View, so callers need
   * a cast before using anything beyond View's own methods.
   */
  public final View layoutOptions;
  public final View layoutTopBar;
  public final View llBottom;
  public final View noMoneyAdd;
  public final NestedScrollView nsvInput;
  public final RecyclerView rvCategory;
  public final ToolbarCustom tbInput;
  public final TextView tvAnchor;
  public final TextView tvDelete;
  public final TextView tvInputType;
  public final TextView tvStartDay;
  public final TextView tvSubmit;
  public final View viewEditMode;

  private FragmentInputBinding(ConstraintLayout rootView, ConstraintLayout clCategory, EditText etMemo, EditText etMoney,
      FrameLayout frmKeyboard, ImageView ivMemo, LayoutDateBinding layoutDate, View layoutOptions, View layoutTopBar,
      View llBottom, View noMoneyAdd, NestedScrollView nsvInput, RecyclerView rvCategory, ToolbarCustom tbInput,
      TextView tvAnchor, TextView tvDelete, TextView tvInputType, TextView tvStartDay, TextView tvSubmit, View viewEditMode) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.etMemo = etMemo;
    this.etMoney = etMoney;
    this.frmKeyboard = frmKeyboard;
    this.ivMemo = ivMemo;
    this.layoutDate = layoutDate;
    this.layoutOptions = layoutOptions;
    this.layoutTopBar = layoutTopBar;
    this.llBottom = llBottom;
    this.noMoneyAdd = noMoneyAdd;
    this.nsvInput = nsvInput;
    this.rvCategory = rvCategory;
    this.tbInput = tbInput;
    this.tvAnchor = tvAnchor;
    this.tvDelete = tvDelete;
    this.tvInputType = tvInputType;
    this.tvStartDay = tvStartDay;
    this.tvSubmit = tvSubmit;
    this.viewEditMode = viewEditMode;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the child with the given id, typed to whatever the assignment expects; a view of the
   * wrong type fails with ClassCastException where it is assigned. A missing id becomes a
   * NullPointerException carrying the id's resource name, so an absent etMemo is reported by name
   * here rather than showing up later as a null field.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  /**
   * Java evaluates arguments left to right, so the need calls run in the listed order and the
   * first absent id stops the bind. layoutDate is found as a plain view and then handed to
   * LayoutDateBinding.bind to build the nested binding. This class has no inflate, so the caller
   * inflates the layout itself and passes its ConstraintLayout root.
   */
  public static FragmentInputBinding bind(View rootView) {
    return new FragmentInputBinding((ConstraintLayout) rootView, need(rootView, R.id.clCategory), need(rootView, R.id.etMemo),
        need(rootView, R.id.etMoney), need(rootView, R.id.frmKeyboard), need(rootView, R.id.ivMemo),
        LayoutDateBinding.bind(need(rootView, R.id.layoutDate)), need(rootView, R.id.layoutOptions),
        need(rootView, R.id.layoutTopBar), need(rootView, R.id.llBottom), need(rootView, R.id.noMoneyAdd),
        need(rootView, R.id.nsvInput), need(rootView, R.id.rvCategory), need(rootView, R.id.tbInput),
        need(rootView, R.id.tvAnchor), need(rootView, R.id.tvDelete), need(rootView, R.id.tvInputType),
        need(rootView, R.id.tvStartDay), need(rootView, R.id.tvSubmit), need(rootView, R.id.viewEditMode));
  }
}
