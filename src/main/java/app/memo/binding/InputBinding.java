/*
 * Binds the input layout as FragmentInputBindingFactory reads it. There is no inflate, so the
 * caller must inflate the layout first; bind then returns the binding that the factory's
 * BINDING_FACTORY builds from the root. The date header arrives as an already-built
 * GraphHeaderBinding, so its arrows and texts are reached through layoutDate. All eighteen fields
 * are final and set once.
 */
package app.memo.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.listeners.FragmentInputBindingFactory;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_input as FragmentInputBindingFactory reads it (fields named after the pinned ids the factory looks up). The Input screen binds the same layout through FragmentInputBinding; this class only serves the factory. */
public final class InputBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout clCategory;
  public final ConstraintLayout clControl;
  public final ConstraintLayout clInput;
  public final Button noMoneyAdd;
  public final EditText etMemo;
  public final EditText etMoney;
  public final FrameLayout frmKeyboard;
  public final ImageView ivMemo;
  /**
   * This field is a nested binding, not a View: its getRoot is the header's root inside this tree,
   * and its alias fields follow GraphHeaderBinding's rules.
   */
  public final GraphHeaderBinding layoutDate;
  public final LinearLayout llBottom;
  public final NestedScrollView nsvInput;
  public final RecyclerView rvCategory;
  public final ToolbarCustom tbInput;
  public final TextView tvInputType;
  public final TextView tvAnchor;
  public final TextView tvStartDay;
  public final TextView tvSubmit;

  /**
   * Parameters are positional, and three ConstraintLayouts, two EditTexts and four TextViews share
   * types. Swapping etMemo and etMoney, for example, compiles and silently exchanges the two
   * views.
   */
  public InputBinding(ConstraintLayout rootView, ConstraintLayout clCategory, ConstraintLayout clControl, ConstraintLayout clInput, Button noMoneyAdd, EditText etMemo, EditText etMoney, FrameLayout frmKeyboard, ImageView ivMemo, GraphHeaderBinding layoutDate, LinearLayout llBottom, NestedScrollView nsvInput, RecyclerView rvCategory, ToolbarCustom tbInput, TextView tvInputType, TextView tvAnchor, TextView tvStartDay, TextView tvSubmit) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.clControl = clControl;
    this.clInput = clInput;
    this.noMoneyAdd = noMoneyAdd;
    this.etMemo = etMemo;
    this.etMoney = etMoney;
    this.frmKeyboard = frmKeyboard;
    this.ivMemo = ivMemo;
    this.layoutDate = layoutDate;
    this.llBottom = llBottom;
    this.nsvInput = nsvInput;
    this.rvCategory = rvCategory;
    this.tbInput = tbInput;
    this.tvInputType = tvInputType;
    this.tvAnchor = tvAnchor;
    this.tvStartDay = tvStartDay;
    this.tvSubmit = tvSubmit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InputBinding bind(View rootView) {
    // The binding is returned as built, so any handling of missing views belongs to the factory.
    InputBinding binding = FragmentInputBindingFactory.BINDING_FACTORY.invoke(rootView);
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
