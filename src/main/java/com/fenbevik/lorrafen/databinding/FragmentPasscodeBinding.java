/*
 * Holds the passcode screen's root, hidden entry field, dot row, toolbar and two message labels.
 * Both inflate overloads funnel into bind, which hands the root to PasscodeBindingFunction and
 * returns its result. All fields are final, so the views are fixed once the function calls the
 * constructor.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/**
 * Binding of fragment_passcode. The passcode screen: four dots over a hidden number field.
 */
public final class FragmentPasscodeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText passcodeEditText;

  public final ConstraintLayout passcodeLayout;

  public final LinearLayout llPasscodeView;

  public final ToolbarCustom topAppBar;

  public final TextView tvMessage;

  public final TextView tvTitle;

  public FragmentPasscodeBinding(ConstraintLayout rootView, EditText passcodeEditText, ConstraintLayout passcodeLayout, LinearLayout llPasscodeView, ToolbarCustom topAppBar, TextView tvMessage, TextView tvTitle) {
    this.rootView = rootView;
    this.passcodeEditText = passcodeEditText;
    this.passcodeLayout = passcodeLayout;
    this.llPasscodeView = llPasscodeView;
    this.topAppBar = topAppBar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root, which is what bind needs. A true attachToParent
    // then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasscodeBinding bind(@NonNull View rootView) {
    return app.passcode.PasscodeBindingFunction.INSTANCE.invoke(rootView);
  }
}
