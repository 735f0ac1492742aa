/*
 * Shows the icon names held in icons, drawing each one through categoryIconRes. The position in
 * selected is marked and tinted with color. Clicks go to ViewClickAction with code 5. Changes to
 * icons, selected or color only show after the caller notifies the adapter.
 */
package ui.category

import app.ledger.ui.ViewClickAction
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.memo.binding.DialogBinding
import app.ui2.setDebouncedClickListener
import app.purchase.AppConstants
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.collections.CollectionsIndexUtils

class IconPickerAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var icons: List<String> = ArrayList()
    /**
     * This holds a position, not an icon name, and starts on the first icon.
     */
    var selected = 0
    /**
     * The hex value is kept without a leading hash, because bind prepends one.
     */
    var color: String = AppConstants.colors[0]

    override fun getItemCount(): Int {
        return icons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131492969, null, false)
        val iconView = ViewBindings.findChildViewById<View>(view, 2131296716) as ImageView?
        if (iconView == null) {
            val resourceName = view.resources.getResourceName(2131296716)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val u = DialogBinding(2, iconView, view as ConstraintLayout)
        val holder = IconPickerViewHolder(this@IconPickerAdapter, u)
        holder.itemView.setDebouncedClickListener(400L, ViewClickAction(this@IconPickerAdapter, 5, holder)::invoke)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as IconPickerViewHolder
        (viewHolder.binding.view as ImageView).setImageResource(
            CollectionsIndexUtils.categoryIconRes(viewHolder.adapter.context,
                viewHolder.adapter.icons[position]))

        val icon = viewHolder.binding.view as ImageView
        // Only the selected cell is tinted. Every other cell clears any filter left from an
        // earlier bind, since holders are reused.
        if (viewHolder.adapter.selected == position) {
            viewHolder.itemView.isSelected = true
            icon.setColorFilter(
                Color.parseColor("#" + viewHolder.adapter.color), PorterDuff.Mode.SRC_IN)
        } else {
            viewHolder.itemView.isSelected = false
            icon.clearColorFilter()
        }
    }
}
