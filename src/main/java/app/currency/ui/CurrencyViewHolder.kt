package app.currency.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.memo.binding.ItemCurrencyBinding

/** A currency row; CurrencyAdapter sets its binding right after creating it. */
class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var binding: ItemCurrencyBinding? = null
}
