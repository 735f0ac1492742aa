/*
 * Holds the two row kinds of GraphListAdapter's balance-forward list. One holder binds its item
 * view itself from a View. The other receives a ready binding and uses that binding's root as its
 * item view.
 */
package app.report.balanceforward

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.graph.GraphListAdapter
import com.fenbevik.lorrafen.databinding.ItemBalanceforwardBinding
import com.fenbevik.lorrafen.databinding.ItemBalanceforwardTotalBinding

/** GraphListAdapter's balance-forward row holder (item_balanceforward: date and balance). */
class BalanceForwardHolder(val adapter: GraphListAdapter, val view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemBalanceforwardBinding = ItemBalanceforwardBinding.bind(view)
}

/** GraphListAdapter's plain-number row holder (item_balanceforward_total). */
class BalanceForwardTotalHolder(val adapter: GraphListAdapter, val binding: ItemBalanceforwardTotalBinding) :
    RecyclerView.ViewHolder(binding.root)
