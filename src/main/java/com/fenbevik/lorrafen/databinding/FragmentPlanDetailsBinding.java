/*
 * Builds the plan details binding in two stages. First PlanDetailsBinder.BINDER fills the final
 * fields through the constructor; then bind looks up the restore row and the subscription offer
 * views and writes them into the non-final fields. Both inflate overloads end in bind. A binding
 * made directly with the constructor leaves all of those later fields null, because only bind
 * assigns them.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.plan.PlanDetailsBinder;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.QuestionItemView;
import com.fenbevik.lorrafen.ui.widget.StandardItemView;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_plan_details: the plan details; bind runs PlanDetailsBinder, then keeps tvComfirmPaid (which the binder only checks) as tvRestore for PlanDetailsFragment. */
public final class FragmentPlanDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final QuestionItemView faqArrowWork;
  public final QuestionItemView faqDayBeforeNotify;
  public final FrameLayout frBtnBottom;
  public final LinearLayout llSubmit;
  public final LinearLayout llSubmitBottom;
  public final ToolbarCustom toolbar;
  public final TextView tvDayBeforeNotify;
  public final TextView tvTitleSupport;
  public final TextView tvTitleVariousFee;
  public final TextView tvPremBudget1;
  public final TextView tvPremBudget2;
  public final TextView tvPremArrowWork;
  public final TextView tvPremDayBeforeNotify;
  public final TextView tvPremExport;
  public final TextView tvPremPapers;
  public final TextView tvPremMediaScan1;
  public final TextView tvPremMediaScan2;
  public final TextView tvPremMemoScan;
  /**
   * This field is not final because bind assigns it after the binder returns. It holds the view
   * whose id is tvComfirmPaid; there is no separate tvRestore id.
   */
  public TextView tvRestore;
  /** The restore row under the name ViewClickAction kind 18 uses. */
  public TextView btnRestore;
  /** The plan screen's offer: the two subscription rows and their texts, and the policy text. */
  public QuestionItemView linMainSubscription;
  public QuestionItemView linSubSubscription;
  public TextView tvSubscriptionSaveAt;
  public TextView tvSubscriptionTitle;
  public TextView tvSubscriptionSubtitle;
  public TextView tvSubscriptionTitle2;
  public TextView tvSubscriptionTitle3;
  public TextView tvSubscriptionMainAt1;
  public TextView tvSubscriptionMainAt2;
  public TextView tvSubscriptionSubAt;
  public TextView tvSubscriptionSubAt2;
  public TextView tvTitleSubscriptionMainMonth;
  public TextView tvPolicy;

  /**
   * Takes only the nineteen views the binder supplies. The restore and subscription fields are not
   * parameters, so they start out null.
   */
  public FragmentPlanDetailsBinding(ConstraintLayout rootView, QuestionItemView faqArrowWork, QuestionItemView faqDayBeforeNotify, FrameLayout frBtnBottom, LinearLayout llSubmit, LinearLayout llSubmitBottom, ToolbarCustom toolbar, TextView tvDayBeforeNotify, TextView tvTitleSupport, TextView tvTitleVariousFee, TextView tvPremBudget1, TextView tvPremBudget2, TextView tvPremArrowWork, TextView tvPremDayBeforeNotify, TextView tvPremExport, TextView tvPremPapers, TextView tvPremMediaScan1, TextView tvPremMediaScan2, TextView tvPremMemoScan) {
    this.rootView = rootView;
    this.faqArrowWork = faqArrowWork;
    this.faqDayBeforeNotify = faqDayBeforeNotify;
    this.frBtnBottom = frBtnBottom;
    this.llSubmit = llSubmit;
    this.llSubmitBottom = llSubmitBottom;
    this.toolbar = toolbar;
    this.tvDayBeforeNotify = tvDayBeforeNotify;
    this.tvTitleSupport = tvTitleSupport;
    this.tvTitleVariousFee = tvTitleVariousFee;
    this.tvPremBudget1 = tvPremBudget1;
    this.tvPremBudget2 = tvPremBudget2;
    this.tvPremArrowWork = tvPremArrowWork;
    this.tvPremDayBeforeNotify = tvPremDayBeforeNotify;
    this.tvPremExport = tvPremExport;
    this.tvPremPapers = tvPremPapers;
    this.tvPremMediaScan1 = tvPremMediaScan1;
    this.tvPremMediaScan2 = tvPremMediaScan2;
    this.tvPremMemoScan = tvPremMemoScan;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPlanDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets parent shape the root's layout params but
   * still returns the layout root itself. A true attachToParent then adds it by hand and requires
   * a non-null parent.
   */
  public static FragmentPlanDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlanDetailsBinding bind(View rootView) {
    // The binder runs first, so a view missing from its set fails there before any lookup below.
    // The lookups then run top to bottom, and the first absent id throws, so the partly filled
    // binding is never returned.
    FragmentPlanDetailsBinding binding = PlanDetailsBinder.BINDER.invoke(rootView);
    binding.tvRestore = need(rootView, R.id.tvComfirmPaid);
    // From here on tvRestore and btnRestore hold the same view, but they are separate fields:
    // reassigning one later does not change the other.
    binding.btnRestore = binding.tvRestore;
    // Each subscription view is required. A layout variant without, say, tvSubscriptionSaveAt
    // makes bind throw rather than return a binding with that field null.
    binding.linMainSubscription = need(rootView, R.id.linMainSubscription);
    binding.linSubSubscription = need(rootView, R.id.linSubSubscription);
    binding.tvSubscriptionSaveAt = need(rootView, R.id.tvSubscriptionSaveAt);
    binding.tvSubscriptionTitle = need(rootView, R.id.tvSubscriptionTitle);
    binding.tvSubscriptionSubtitle = need(rootView, R.id.tvSubscriptionSubtitle);
    binding.tvSubscriptionTitle2 = need(rootView, R.id.tvSubscriptionTitle2);
    binding.tvSubscriptionTitle3 = need(rootView, R.id.tvSubscriptionTitle3);
    binding.tvSubscriptionMainAt1 = need(rootView, R.id.tvSubscriptionMainAt1);
    binding.tvSubscriptionMainAt2 = need(rootView, R.id.tvSubscriptionMainAt2);
    binding.tvSubscriptionSubAt = need(rootView, R.id.tvSubscriptionSubAt);
    binding.tvSubscriptionSubAt2 = need(rootView, R.id.tvSubscriptionSubAt2);
    binding.tvTitleSubscriptionMainMonth = need(rootView, R.id.tvTitleSubscriptionMainMonth);
    binding.tvPolicy = need(rootView, R.id.tvPolicy);
    return binding;
  }

  /**
   * Returns the child with the given id, cast to whatever type the assignment expects, so tvPolicy
   * gets a TextView and linMainSubscription a QuestionItemView. A missing id throws a
   * NullPointerException carrying its resource name.
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
