/*
 * Binds the screen for choosing the month's start date. bind takes the binding made by the factory
 * that StartDateOfMonthBinder's companion supplies, then fills pickerView from toolbar. That extra
 * step is why pickerView, unlike the other fields, is not final.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.startdate.StartDateOfMonthBinder;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_start_date_of_month: bind runs StartDateOfMonthBinder; pickerView is the screen's toolbar (the fragment pads it in onViewReady). */
public final class FragmentStartDateOfMonthBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout layoutRoot;
  public final LinearLayout container;
  public final ToolbarCustom toolbar;
  public final TextView contentText;
  public final TextView infoText;
  /**
   * Stays null on any instance made by calling the constructor directly; only bind sets it, to the
   * same object as toolbar.
   */
  public ToolbarCustom pickerView;

  public FragmentStartDateOfMonthBinding(LinearLayout rootView, LinearLayout layoutRoot, LinearLayout container, ToolbarCustom toolbar, TextView contentText, TextView infoText) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.container = container;
    this.toolbar = toolbar;
    this.contentText = contentText;
    this.infoText = infoText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentStartDateOfMonthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStartDateOfMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start_date_of_month, parent, false);
    // Attaching is optional and happens before bind, which requires a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStartDateOfMonthBinding bind(View rootView) {
    FragmentStartDateOfMonthBinding binding = StartDateOfMonthBinder.Companion.getBindingFactory().invoke(rootView);
    // This must run after the factory call and before the binding is returned, so callers reading
    // pickerView never see it unset. If the factory leaves toolbar null, pickerView is null as
    // well.
    binding.pickerView = binding.toolbar;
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
