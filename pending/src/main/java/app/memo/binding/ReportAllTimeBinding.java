package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.report.alltime.ReportAllTimeBindingFactory;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_report_all_time: the all-time totals; bind runs ReportAllTimeBindingFactory. ReportAllTimeFragment reads it too (one class for the layout). */
public final class ReportAllTimeBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final CustomItemSetting itemIncome;
  public final CustomItemSetting itemSurplus;
  public final CustomItemSetting itemTotalAmount;
  public final CustomItemSetting itemTotalExpense;
  public final CustomItemSetting itemTotalIncome;
  public final ToolbarCustom tbReportAllTime;

  public ReportAllTimeBinding(LinearLayout rootView, CustomItemSetting itemIncome, CustomItemSetting itemSurplus, CustomItemSetting itemTotalAmount, CustomItemSetting itemTotalExpense, CustomItemSetting itemTotalIncome, ToolbarCustom tbReportAllTime) {
    this.rootView = rootView;
    this.itemIncome = itemIncome;
    this.itemSurplus = itemSurplus;
    this.itemTotalAmount = itemTotalAmount;
    this.itemTotalExpense = itemTotalExpense;
    this.itemTotalIncome = itemTotalIncome;
    this.tbReportAllTime = tbReportAllTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReportAllTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportAllTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_all_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportAllTimeBinding bind(View rootView) {
    ReportAllTimeBinding binding = ReportAllTimeBindingFactory.INSTANCE.invoke(rootView);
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
