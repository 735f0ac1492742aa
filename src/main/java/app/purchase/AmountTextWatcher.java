/*
 * Text watcher that acts only in onTextChanged, switching the binding's label and icon between an
 * empty and a filled state. The other two callbacks do nothing.
 */
package app.purchase;

import app.memo.binding.EditDialogBinding;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 入力文字に応じて、アイコンの表示・非表示とラベルの有効状態・テキストカラーを切り替えるウォッチャー
 */
public final class AmountTextWatcher implements TextWatcher {
    public final EditDialogBinding binding;
    public final boolean defaultEnabled;
    public final Context context;

    public AmountTextWatcher(EditDialogBinding binding, boolean defaultEnabled, Context context) {
        this.binding = binding;
        this.defaultEnabled = defaultEnabled;
        this.context = context;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        EditDialogBinding bnd = binding;
        Context context = this.context;
        // Null or zero-length text restores the default: label enablement follows defaultEnabled
        // and the icon is removed from layout with GONE.
        if (s == null || s.length() == 0) {
            bnd.label.setEnabled(defaultEnabled);
            bnd.icon.setVisibility(View.GONE);
            int color = defaultEnabled ? ContextCompat.getColor(context, 2131099687) : 2130968918;
            bnd.label.setTextColor(color);
        } else {
            // Any non-empty text, even whitespace only, enables the label, shows the icon and sets
            // the color resolved from resource 2131099687.
            bnd.label.setEnabled(true);
            bnd.icon.setVisibility(View.VISIBLE);
            int color = ContextCompat.getColor(context, 2131099687);
            bnd.label.setTextColor(color);
        }
    }
}
