/*
 * Binds the plan change screen: both inflate overloads end in bind, which returns the binding
 * PlanChangeBinder.BINDER builds from the inflated root. Every view is therefore set once through
 * the six-argument constructor.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.plan.PlanChangeBinder;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_plan_change: the plan screen; bind runs PlanChangeBinder (fields in its order, named as PlanChangeFragment reads them). */
public final class FragmentPlanChangeBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ToolbarCustom toolbar;
  public final TextView tvComfirmPaid;
  public final TextView tvPlanType;
  public final TextView tvRestorePlan;
  public final TextView tvStandardDetail;
  /** The restore row under the name PlanChangeClickListener uses. */
  public final TextView restoreButton;

  public FragmentPlanChangeBinding(LinearLayout rootView, ToolbarCustom toolbar, TextView tvComfirmPaid, TextView tvPlanType, TextView tvRestorePlan, TextView tvStandardDetail) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvComfirmPaid = tvComfirmPaid;
    this.tvPlanType = tvPlanType;
    this.tvRestorePlan = tvRestorePlan;
    this.tvStandardDetail = tvStandardDetail;
    // Assigned from the same argument as tvRestorePlan and final, so a listener attached through
    // either name lands on the same view.
    this.restoreButton = tvRestorePlan;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPlanChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout root rather than parent, which is what
   * bind must receive. The optional addView then attaches it and requires a non-null parent.
   */
  public static FragmentPlanChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plan_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlanChangeBinding bind(View rootView) {
    FragmentPlanChangeBinding binding = PlanChangeBinder.BINDER.invoke(rootView);
    return binding;
  }

  /**
   * Finds a child by id and turns a missing one into a NullPointerException naming its resource,
   * so an absent toolbar would be reported by its resource name.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
