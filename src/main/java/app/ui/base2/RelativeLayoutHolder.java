/*
 * Holds a DialogBinding for a RecyclerView row whose root view is a RelativeLayout.
 */
package app.ui.base2;

import app.memo.binding.DialogBinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RelativeLayoutHolder extends ViewHolder {
    public final DialogBinding binding;

    public RelativeLayoutHolder(final DialogBinding binding) {
        // binding.root must be a RelativeLayout, or this cast throws ClassCastException.
        super((RelativeLayout) binding.root);
        this.binding = binding;
    }

}
