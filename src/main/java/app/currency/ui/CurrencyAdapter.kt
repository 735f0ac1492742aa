/*
 * Shows currencies from two parallel string-array resources as RecyclerView rows and marks one row
 * with a check icon. onCreateViewHolder builds each row's ItemCurrencyBinding and its click
 * listener. onBindViewHolder fills the text and the icon's visibility from the arrays and
 * selectedPosition, which both clicks and selectPosition write.
 */
package app.currency.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.memo.binding.ItemCurrencyBinding
import com.fenbevik.lorrafen.R
import androidx.recyclerview.widget.RecyclerView
import app.ui2.setDebouncedClickListener
import app.collections.CollectionsIndexUtils
import androidx.viewbinding.ViewBindings

class CurrencyAdapter(
        val context: Context,
        val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first row is checked until another index is set.
     */
    var selectedPosition: Int = 0

    val names: Array<String> = context.resources.getStringArray(R.array.currency_name)
    /**
     * getItemCount uses this array's size, and names is read at the same index, so names needs at
     * least as many entries as codes.
     */
    val codes: Array<String> = context.resources.getStringArray(R.array.currency)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_currency, viewGroup, false)
        val holder: CurrencyViewHolder = CurrencyViewHolder(view)
        // A missing view throws with its resource name, so a layout mismatch fails when the holder
        // is created rather than on bind.
        val iconView: ImageView = ViewBindings.findChildViewById<View>(view, R.id.icon_check) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon_check)))
        val currencyCodeView: TextView = ViewBindings.findChildViewById<View>(view, R.id.tv_currency_code) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_currency_code)))
        val currencyNameView: TextView = ViewBindings.findChildViewById<View>(view, R.id.tv_currency_name) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_currency_name)))
        ViewBindings.findChildViewById<View>(view, R.id.view_statusbar) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_statusbar)))
        holder.binding = ItemCurrencyBinding(view as ConstraintLayout, iconView, currencyCodeView, currencyNameView)
        // clicks closer than 400 ms to each other are ignored
        view.setDebouncedClickListener(400L) {
            // Read at click time because the holder is reused for other rows; it can be
            // RecyclerView.NO_POSITION while the row is being removed.
            selectedPosition = holder.bindingAdapterPosition
            onItemClick(holder.bindingAdapterPosition)
        }
        // Tinted once per holder, so rebinding never has to reapply the theme colour.
        iconView.setColorFilter(CollectionsIndexUtils.resolveColor(context, R.attr.colorPrimary))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: ItemCurrencyBinding = (holder as CurrencyViewHolder).binding!!
        binding.input.text = names[holder.bindingAdapterPosition]
        binding.label.text = codes[holder.bindingAdapterPosition]
        binding.icon.visibility = if (holder.bindingAdapterPosition == selectedPosition) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int {
        return codes.size
    }

    /** Shows the check mark on this row only. */
    fun selectPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row; the click listener changes selectedPosition without this refresh.
        notifyDataSetChanged()
    }
}
