/*
 * Holds direct references to the views of the common toolbar layout so callers can reach them
 * without further lookups. Both inflate overloads inflate R.layout.layout_toolbar_common and pass
 * the new tree to bind, which hands construction to ToolbarCommonBinder. The constructor only
 * stores the views it is given. getRoot returns the outer ConstraintLayout, which is the view a
 * caller adds to a hierarchy.
 */
package app.memo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.ToolbarCommonBinder;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.CustomSegment;

/**
 * Binding of layout_toolbar_common, the common toolbar of ToolbarCustom. bind runs ToolbarCommonBinder's lookups.
 */
public final class LayoutToolbarCommonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clRootToolBar;

  public final CustomSegment segment;

  public final ImageView ivBack;

  public final ImageView ivCamera;

  public final ImageView ivChangeYear;

  public final ImageView ivClose;

  public final ImageView ivExport;

  public final ImageView ivInsert;

  public final ImageView ivSave;

  public final TextView tvTextLeftAction;

  public final TextView tvTextRightAction;

  public final TextView tvTitle;

  public final View view;

  public LayoutToolbarCommonBinding(ConstraintLayout rootView, ConstraintLayout clRootToolBar, CustomSegment segment, ImageView ivBack, ImageView ivCamera, ImageView ivChangeYear, ImageView ivClose, ImageView ivExport, ImageView ivInsert, ImageView ivSave, TextView tvTextLeftAction, TextView tvTextRightAction, TextView tvTitle, View view) {
    this.rootView = rootView;
    this.clRootToolBar = clRootToolBar;
    this.segment = segment;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivChangeYear = ivChangeYear;
    this.ivClose = ivClose;
    this.ivExport = ivExport;
    this.ivInsert = ivInsert;
    this.ivSave = ivSave;
    this.tvTextLeftAction = tvTextLeftAction;
    this.tvTextRightAction = tvTextRightAction;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container, and the
    // tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated unattached so that this call returns the layout's own root rather than
    // parent. When attaching is asked for, the next lines do it by hand.
    View root = inflater.inflate(R.layout.layout_toolbar_common, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarCommonBinding bind(@NonNull View rootView) {
    return ToolbarCommonBinder.INSTANCE.invoke(rootView);
  }
}
