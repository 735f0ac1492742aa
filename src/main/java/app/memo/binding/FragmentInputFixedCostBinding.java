/*
 * View binding for the fixed cost form. Unlike the data-period and export bindings, bind here
 * looks up each row by id through need and builds the binding directly, then sets the keypad
 * container afterwards. The constructor stores the nine child views and files three of them under
 * further names, so ifcName, ifcMoney and ifcExceptionDay each have more than one field.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.InputFixedCostItem;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_input_fixed_cost: the fixed cost form (InputFixedCostBinder hands bind on to this class). */
public final class FragmentInputFixedCostBinding implements ViewBinding {
  /** The same view under the name primaryInput (read by ActionRunnable 24). */
  public final InputFixedCostItem primaryInput;
  /** The same view under the name secondaryInput (read by ActionRunnable 24). */
  public final InputFixedCostItem secondaryInput;
  public final LinearLayout rootView;
  public final ToolbarCustom tbInputFixedCost;
  public final InputFixedCostItem ifcName;
  public final InputFixedCostItem ifcMoney;
  public final InputFixedCostItem ifcCategory;
  public final InputFixedCostItem ifcPeriod;
  public final InputFixedCostItem ifcStartDate;
  public final InputFixedCostItem ifcEndDate;
  public final InputFixedCostItem ifcExceptionDay;
  public final TextView tvNote;
  /** The first commit's names of the name and holiday rows (FixedCostFragmentAction, ...Observer, ...Listener). */
  public final InputFixedCostItem ifcTitle;
  public final InputFixedCostItem ifcOnLastWeek;
  /** The money row, which takes the focus back when the keypad returns (MultiTaskRunnable kind 16). */
  public final InputFixedCostItem inputView;
  /** Holds the calculator keypad. */
  public FrameLayout fragmentContainer;

  public FragmentInputFixedCostBinding(LinearLayout rootView, ToolbarCustom tbInputFixedCost, InputFixedCostItem ifcName, InputFixedCostItem ifcMoney, InputFixedCostItem ifcCategory, InputFixedCostItem ifcPeriod, InputFixedCostItem ifcStartDate, InputFixedCostItem ifcEndDate, InputFixedCostItem ifcExceptionDay, TextView tvNote) {
    this.rootView = rootView;
    this.tbInputFixedCost = tbInputFixedCost;
    this.ifcName = ifcName;
    this.ifcMoney = ifcMoney;
    this.ifcCategory = ifcCategory;
    this.ifcPeriod = ifcPeriod;
    this.ifcStartDate = ifcStartDate;
    this.ifcEndDate = ifcEndDate;
    this.ifcExceptionDay = ifcExceptionDay;
    this.tvNote = tvNote;
    // These are aliases with one object per row, so state changed through ifcTitle, primaryInput
    // or ifcName shows in all three.
    this.ifcTitle = ifcName;
    this.ifcOnLastWeek = ifcExceptionDay;
    this.inputView = ifcMoney;
    this.secondaryInput = this.ifcMoney;
    this.primaryInput = this.ifcName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentInputFixedCostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInputFixedCostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout params. It is added
    // afterwards when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_input_fixed_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInputFixedCostBinding bind(View rootView) {
    // rootView must be the LinearLayout root, or the cast fails. need takes each view's type from
    // the constructor parameter, so an id that points at another view class fails with
    // ClassCastException.
    FragmentInputFixedCostBinding binding = new FragmentInputFixedCostBinding((LinearLayout) rootView,
        need(rootView, R.id.tbInputFixedCost),
        need(rootView, R.id.ifcName),
        need(rootView, R.id.ifcMoney),
        need(rootView, R.id.ifcCategory),
        need(rootView, R.id.ifcPeriod),
        need(rootView, R.id.ifcStartDate),
        need(rootView, R.id.ifcEndDate),
        need(rootView, R.id.ifcExceptionDay),
        need(rootView, R.id.tvNote));
    // fragmentContainer is not a constructor parameter, so it is set only here. A binding made by
    // calling the constructor directly leaves it null.
    binding.fragmentContainer = need(rootView, R.id.fragmentContainer);
    return binding;
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The first missing id stops binding and puts its full resource name in the message. The
      // lookups done before it are discarded.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
