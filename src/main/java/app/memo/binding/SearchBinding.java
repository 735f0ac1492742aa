/*
 * Holds a screen under a ConstraintLayout root that has an EditText, two RecyclerViews, a TextView
 * named emptyListText and a toolbar. The constructor only stores each reference. Filling the lists
 * and switching emptyListText on or off happens outside this class, which holds no state besides
 * the views.
 */
package app.memo.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

public final class SearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText searchView;

  public final RecyclerView listView;

  public final RecyclerView detailListView;

  public final ToolbarCustom toolbar;

  public final TextView emptyListText;

  public SearchBinding(ConstraintLayout rootView, EditText searchView, RecyclerView listView,
      RecyclerView detailListView, ToolbarCustom toolbar, TextView emptyListText) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.listView = listView;
    this.detailListView = detailListView;
    this.toolbar = toolbar;
    this.emptyListText = emptyListText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
