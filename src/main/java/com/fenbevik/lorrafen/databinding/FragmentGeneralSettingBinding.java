/*
 * Binds the general settings screen: a toolbar, a content LinearLayout and sixteen
 * CustomItemSetting rows, each held in a final field. inflate builds
 * R.layout.fragment_general_setting and passes the root to bind. bind looks the views up one after
 * another and builds the binding only when every one is found. When a lookup fails, bind leaves a
 * labelled block and throws a NullPointerException whose message carries the resource name of the
 * id that failed.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbevik.lorrafen.R;
import android.widget.LinearLayout;
import com.fenbevik.lorrafen.ui.setting.CustomItemSetting;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/**
 * Binding of fragment_general_setting. 
 */
public final class FragmentGeneralSettingBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the passed view to LinearLayout, so the layout's
   * top element must be one.
   */
  public final LinearLayout rootView;

  public final CustomItemSetting cisAccountBalanceWallet;

  public final CustomItemSetting cisContinuousKeyboard;

  public final CustomItemSetting cisCurrency;

  public final CustomItemSetting cisDeleteAllData;

  public final CustomItemSetting cisEditCategories;

  public final CustomItemSetting cisEnterMemo;

  public final CustomItemSetting cisFixedCost;

  public final CustomItemSetting cisInputType;

  public final CustomItemSetting cisOptionSwitch;

  public final CustomItemSetting cisOrderOfGraph;

  public final CustomItemSetting cisPasscode;

  public final CustomItemSetting cisReminder;

  public final CustomItemSetting cisShowCalcKeyboard;

  public final CustomItemSetting cisStartDateOfMonth;

  public final CustomItemSetting cisStartDayOfWeek;

  public final CustomItemSetting cisStartMonthOfYear;

  /**
   * The content container, held apart from the root. It is found by id through
   * ViewBindings.findChildViewById like the rows, so it must lie below the root rather than be the
   * root itself.
   */
  public final LinearLayout llAllContent;

  public final ToolbarCustom toolbar;

  /**
   * Stores the views exactly as given, with no checks. Only bind ensures none are null, so code
   * that calls this constructor directly must do that check itself.
   */
  public FragmentGeneralSettingBinding(LinearLayout rootView, CustomItemSetting cisAccountBalanceWallet, CustomItemSetting cisContinuousKeyboard, CustomItemSetting cisCurrency, CustomItemSetting cisDeleteAllData, CustomItemSetting cisEditCategories, CustomItemSetting cisEnterMemo, CustomItemSetting cisFixedCost, CustomItemSetting cisInputType, CustomItemSetting cisOptionSwitch, CustomItemSetting cisOrderOfGraph, CustomItemSetting cisPasscode, CustomItemSetting cisReminder, CustomItemSetting cisShowCalcKeyboard, CustomItemSetting cisStartDateOfMonth, CustomItemSetting cisStartDayOfWeek, CustomItemSetting cisStartMonthOfYear, LinearLayout llAllContent, ToolbarCustom toolbar) {
    this.rootView = rootView;
    this.cisAccountBalanceWallet = cisAccountBalanceWallet;
    this.cisContinuousKeyboard = cisContinuousKeyboard;
    this.cisCurrency = cisCurrency;
    this.cisDeleteAllData = cisDeleteAllData;
    this.cisEditCategories = cisEditCategories;
    this.cisEnterMemo = cisEnterMemo;
    this.cisFixedCost = cisFixedCost;
    this.cisInputType = cisInputType;
    this.cisOptionSwitch = cisOptionSwitch;
    this.cisOrderOfGraph = cisOrderOfGraph;
    this.cisPasscode = cisPasscode;
    this.cisReminder = cisReminder;
    this.cisShowCalcKeyboard = cisShowCalcKeyboard;
    this.cisStartDateOfMonth = cisStartDateOfMonth;
    this.cisStartDayOfWeek = cisStartDayOfWeek;
    this.cisStartMonthOfYear = cisStartMonthOfYear;
    this.llAllContent = llAllContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root. The caller attaches
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent is used only to build the root's
    // layout params. addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_general_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives the break. At the throw it
    // holds the id of the lookup that just failed.
    int id;
    // The labelled block gives every failed lookup a single exit. Each null check breaks out to
    // the throw below, and only the success path returns from inside the block.
    missingId: {
    // Each id is written before its lookup, so the throw reports exactly the view that failed. For
    // example, if cisCurrency is absent, the first two lookups succeed and id is R.id.cisCurrency
    // when the third check breaks, so the message names that id.
    id = R.id.cisAccountBalanceWallet;
    CustomItemSetting cisAccountBalanceWallet = ViewBindings.findChildViewById(rootView, id);
    // Lookups stop at the first missing view. When several views are absent, only the earliest in
    // this order is reported.
    if (cisAccountBalanceWallet == null) break missingId;
    id = R.id.cisContinuousKeyboard;
    CustomItemSetting cisContinuousKeyboard = ViewBindings.findChildViewById(rootView, id);
    if (cisContinuousKeyboard == null) break missingId;
    id = R.id.cisCurrency;
    CustomItemSetting cisCurrency = ViewBindings.findChildViewById(rootView, id);
    if (cisCurrency == null) break missingId;
    id = R.id.cisDeleteAllData;
    CustomItemSetting cisDeleteAllData = ViewBindings.findChildViewById(rootView, id);
    if (cisDeleteAllData == null) break missingId;
    id = R.id.cisEditCategories;
    CustomItemSetting cisEditCategories = ViewBindings.findChildViewById(rootView, id);
    if (cisEditCategories == null) break missingId;
    id = R.id.cisEnterMemo;
    CustomItemSetting cisEnterMemo = ViewBindings.findChildViewById(rootView, id);
    if (cisEnterMemo == null) break missingId;
    id = R.id.cisFixedCost;
    CustomItemSetting cisFixedCost = ViewBindings.findChildViewById(rootView, id);
    if (cisFixedCost == null) break missingId;
    id = R.id.cisInputType;
    CustomItemSetting cisInputType = ViewBindings.findChildViewById(rootView, id);
    if (cisInputType == null) break missingId;
    id = R.id.cisOptionSwitch;
    CustomItemSetting cisOptionSwitch = ViewBindings.findChildViewById(rootView, id);
    if (cisOptionSwitch == null) break missingId;
    id = R.id.cisOrderOfGraph;
    CustomItemSetting cisOrderOfGraph = ViewBindings.findChildViewById(rootView, id);
    if (cisOrderOfGraph == null) break missingId;
    id = R.id.cisPasscode;
    CustomItemSetting cisPasscode = ViewBindings.findChildViewById(rootView, id);
    if (cisPasscode == null) break missingId;
    id = R.id.cisReminder;
    CustomItemSetting cisReminder = ViewBindings.findChildViewById(rootView, id);
    if (cisReminder == null) break missingId;
    id = R.id.cisShowCalcKeyboard;
    CustomItemSetting cisShowCalcKeyboard = ViewBindings.findChildViewById(rootView, id);
    if (cisShowCalcKeyboard == null) break missingId;
    id = R.id.cisStartDateOfMonth;
    CustomItemSetting cisStartDateOfMonth = ViewBindings.findChildViewById(rootView, id);
    if (cisStartDateOfMonth == null) break missingId;
    id = R.id.cisStartDayOfWeek;
    CustomItemSetting cisStartDayOfWeek = ViewBindings.findChildViewById(rootView, id);
    if (cisStartDayOfWeek == null) break missingId;
    id = R.id.cisStartMonthOfYear;
    CustomItemSetting cisStartMonthOfYear = ViewBindings.findChildViewById(rootView, id);
    if (cisStartMonthOfYear == null) break missingId;
    id = R.id.llAllContent;
    LinearLayout llAllContent = ViewBindings.findChildViewById(rootView, id);
    if (llAllContent == null) break missingId;
    // The toolbar is looked up last, after the content layout, so a layout missing both reports
    // llAllContent.
    id = R.id.toolbar;
    ToolbarCustom toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) break missingId;
    // Reached only when all eighteen lookups returned non-null. The root cast throws
    // ClassCastException if the top element is not a LinearLayout.
    return new FragmentGeneralSettingBinding((LinearLayout) rootView, cisAccountBalanceWallet, cisContinuousKeyboard, cisCurrency, cisDeleteAllData, cisEditCategories, cisEnterMemo, cisFixedCost, cisInputType, cisOptionSwitch, cisOrderOfGraph, cisPasscode, cisReminder, cisShowCalcKeyboard, cisStartDateOfMonth, cisStartDayOfWeek, cisStartMonthOfYear, llAllContent, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id has no entry.
    String missingIdName = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need not declare it. concat yields the same
    // text as joining with +.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
