/*
 * Holds the backup and restore screen's toolbar and two text views. inflate builds
 * R.layout.fragment_backup_restore_data and passes the root to bind. bind hands the whole lookup
 * to BackupRestoreBinder and returns the binding it builds.
 */
package com.fenbevik.lorrafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.backuprestore.BackupRestoreBinder;
import com.fenbevik.lorrafen.R;
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom;

/** fragment_backup_restore_data: bind runs BackupRestoreBinder. */
public final class FragmentBackupRestoreDataBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ToolbarCustom toolbar;
  public final TextView backupRestoreSummary;
  public final TextView restoreBackupSummary;
  /** The screen's names for the two rows: create a backup (export) and restore one. */
  public final TextView tvExport;
  public final TextView tvRestore;

  /**
   * Takes only two text views. tvExport and tvRestore are set to the same objects as the two
   * summary fields, so writing through either name changes the same view.
   */
  public FragmentBackupRestoreDataBinding(LinearLayout rootView, ToolbarCustom toolbar, TextView backupRestoreSummary, TextView restoreBackupSummary) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backupRestoreSummary = backupRestoreSummary;
    this.restoreBackupSummary = restoreBackupSummary;
    this.tvExport = backupRestoreSummary;
    this.tvRestore = restoreBackupSummary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBackupRestoreDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBackupRestoreDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backup_restore_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBackupRestoreDataBinding bind(View rootView) {
    // The result is returned unchanged. Any checks on missing views are the ones
    // BackupRestoreBinder performs, since bind itself does none.
    FragmentBackupRestoreDataBinding binding = BackupRestoreBinder.INSTANCE.invoke(rootView);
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
