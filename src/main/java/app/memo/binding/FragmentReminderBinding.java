/*
 * Binds the reminder time screen. inflate builds fragment_reminder, and bind looks up each child
 * by id, stops at the first absent one, and passes the views in order to the constructor. The root
 * is cast to LinearLayout, so the layout's top element must be one. Callers then read the pickers
 * and labels straight from the public final fields.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_reminder: the reminder time's hour and minute pickers, their two-digit labels, the submit button and the toolbar (pickerView). */
public final class FragmentReminderBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout llContentTimeReminder;
  public final ToolbarCustom pickerView;
  public final NumberPicker hourPicker;
  public final NumberPicker minutePicker;
  public final TextView tvSubmitReminder;
  public final TextView tvHourFirst;
  public final TextView tvHourSecond;
  public final TextView tvMinutesFirst;
  public final TextView tvMinutesSecond;

  public FragmentReminderBinding(LinearLayout rootView, LinearLayout llContentTimeReminder, ToolbarCustom pickerView, NumberPicker hourPicker, NumberPicker minutePicker, TextView tvSubmitReminder, TextView tvHourFirst, TextView tvHourSecond, TextView tvMinutesFirst, TextView tvMinutesSecond) {
    this.rootView = rootView;
    this.llContentTimeReminder = llContentTimeReminder;
    this.pickerView = pickerView;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.tvSubmitReminder = tvSubmitReminder;
    this.tvHourFirst = tvHourFirst;
    this.tvHourSecond = tvHourSecond;
    this.tvMinutesFirst = tvMinutesFirst;
    this.tvMinutesSecond = tvMinutesSecond;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent and no attach, the root gets no layout params from
   * a container.
   */
  public static FragmentReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReminderBinding bind(View rootView) {
    // Argument order must match the constructor's parameter list. Several slots share a type (two
    // NumberPickers, five TextViews), so swapping two ids here still compiles and wires the wrong
    // view with no error. If the root is not a LinearLayout, this cast throws ClassCastException.
    return new FragmentReminderBinding((LinearLayout) rootView,
        need(rootView, R.id.llContentTimeReminder),
        need(rootView, R.id.pickerView),
        need(rootView, R.id.hourPicker),
        need(rootView, R.id.minutePicker),
        need(rootView, R.id.tvSubmitReminder),
        need(rootView, R.id.tvHourFirst),
        need(rootView, R.id.tvHourSecond),
        need(rootView, R.id.tvMinutesFirst),
        need(rootView, R.id.tvMinutesSecond));
  }

  /**
   * The view type is inferred from the parameter that receives the result, so a view of another
   * type fails with ClassCastException at the call site. A missing id throws NullPointerException
   * whose message carries the id's full resource name (package, type and entry).
   */
  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
