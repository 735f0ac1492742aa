/*
 * Binds the item_balanceforward layout to a holder of its root ConstraintLayout and its list and
 * title TextViews. inflate creates the views and hands the root to bind. bind looks the two
 * children up in order and throws on the first one it cannot find.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.util2.CalendarUtil;

public final class ItemBalanceforwardBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TextView list;
  public final TextView title;

  public ItemBalanceforwardBinding(ConstraintLayout rootView, TextView list, TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
  }

  public static ItemBalanceforwardBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still naming that view. If list is found but title is not,
    // id is R.id.title and the exception names title.
    missingId: {
      id = com.fenbevik.lorrafen.R.id.list;
      TextView list = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = com.fenbevik.lorrafen.R.id.title;
      TextView title = (TextView) CalendarUtil.findViewByIdRecursive(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new ItemBalanceforwardBinding((ConstraintLayout) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemBalanceforwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root itself, which bind needs. The
    // root is added to parent afterwards, and only when asked.
    View root = inflater.inflate(com.fenbevik.lorrafen.R.layout.item_balanceforward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
