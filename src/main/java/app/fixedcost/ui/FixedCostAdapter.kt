/*
 * Shows fixed-cost entries as swipeable rows: a category icon tinted with the category colour, an
 * amount coloured by type with a currency suffix, the title, and a "category / frequency" line.
 * Tapping the front of a row passes its entity to onEditListener. Tapping delete first closes the
 * open row, then passes the entity to onDeleteListener. The items, categories and currencyType
 * fields are set from outside and are read only when a row binds, so callers must notify after
 * changing them. ViewBinderHelper tracks each row's swipe state by position string, and
 * openPosition remembers the last opened row so closeOpenItem can close it.
 */
package app.fixedcost.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.collections.CollectionsIndexUtils
import app.fixedcost.model.FixedCostEntity
import app.util.AppUtils
import app.ui2.setDebouncedClickListener
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.databinding.FixedCostItemBinding
import androidx.recyclerview.widget.RecyclerView.Adapter as RecyclerViewAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class FixedCostAdapter(val context: Context) : RecyclerViewAdapter<ViewHolder>() {

    /**
     * Both listeners are optional; a null listener makes the click do nothing.
     */
    var onEditListener: ((FixedCostEntity) -> Unit)? = null
    var onDeleteListener: ((FixedCostEntity) -> Unit)? = null
    var items: ArrayList<FixedCostEntity> = ArrayList()
    val viewBinderHelper = ViewBinderHelper()
    var categories: ArrayList<CategoryEntity> = ArrayList()
    /**
     * -1 means no row has opened yet; onClosed leaves it unchanged, so it keeps the last opened
     * position.
     */
    var openPosition = -1
    /**
     * Used both to look up the currency suffix and to format the amount in bind.
     */
    var currencyType = 0

    init {
        // Opening one row closes any other, so tracking a single open position is enough.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        (holder as FixedCostViewHolder).bind(position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fixed_cost_item, parent, false)

        val holder = FixedCostViewHolder(this, FixedCostItemBinding.bind(itemView))

        // The listeners are attached once per holder and read adapterPosition at click time, so a
        // recycled holder reports the row it shows now; clicks within 400 ms are dropped.
        holder.binding.llForeGround.setDebouncedClickListener(400L) {

            onEditListener?.invoke(items[holder.adapterPosition])
        }

        holder.binding.llDelete.setDebouncedClickListener(400L) {

            // Closes the swiped row before the delete callback changes the list.
            closeOpenItem()

            onDeleteListener?.invoke(items[holder.adapterPosition])
        }

        return holder
    }

    fun closeOpenItem() {
        if (openPosition != -1) {

            // The key must match the position string used in bind, or the helper finds no layout
            // to close.
            viewBinderHelper.closeLayout(openPosition.toString())
        }
    }

    class FixedCostViewHolder(private val adapter: FixedCostAdapter, val binding: FixedCostItemBinding)
        : ViewHolder(binding.root) {

        fun bind(position: Int) {

            // Restores the open or closed state saved for this position when the view is recycled.
            adapter.viewBinderHelper.bind(binding.swipeLayout, position.toString())

            binding.swipeLayout.setSwipeListener(
                object : SwipeRevealLayout.SwipeListener {
                    override fun onClosed(view: SwipeRevealLayout?) {
                    }

                    override fun onOpened(view: SwipeRevealLayout?) {

                        // Stores the position captured when this row was bound, not the holder's
                        // current position.
                        adapter.openPosition = position
                    }

                    override fun onSlide(
                        view: SwipeRevealLayout?,
                        slideOffset: Float
                    ) {
                    }
                }
            )

            val item = adapter.items[position]

            // Categories with a null id never match; with no match the category is null and the
            // fallbacks below apply.
            val category =
                adapter.categories.firstOrNull { it.id != null && it.id == item.categoryId }

            // For example, colorHex "FF0000" becomes "#FF0000", while a missing category or colour
            // gives "" and clears the tint.
            val colorHex = category?.colorHex ?.let{ "#$it" } ?: ""

            val mark = CollectionsIndexUtils.getCurrencySuffix(adapter.context, adapter.currencyType)

            // Type 1 uses the income colour; any other type uses the expense colour.
            val color = CollectionsIndexUtils.resolveColor(
                adapter.context,
                if (item.type == 1) R.color.income else R.color.expence
            )

            binding.imageCategory.setImageResource(
                CollectionsIndexUtils.getCategoryIconResource(
                    adapter.context,
                    category?.iconName ?: "categorynashi"
                )
            )

            // Clearing the filter is needed because a recycled view may still carry another row's
            // tint.
            if (colorHex.isEmpty()) {
                binding.imageCategory.clearColorFilter()
            } else {
                binding.imageCategory.setColorFilter(Color.parseColor(colorHex))
            }

            binding.textAmount.setTextColor(color)

            binding.textAmount.text =
                AppUtils.formatValue(adapter.currencyType, item.money) + mark

            binding.textMemo.text = item.title

            // item.frequency indexes the string array directly, so it must lie within the array's
            // bounds.
            val frequency = adapter.context.resources.getStringArray(R.array.settlement_type_array)[item.frequency]

            // With no matching category the line reads "- / " followed by the frequency label.
            binding.textDetail.text = "${category?.name?: "-"} / $frequency"
        }
    }

}
