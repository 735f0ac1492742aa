/*
 * Shows categories as selectable icon cells, where the last entry in items is always drawn as a
 * cell with a fixed label and no icon. Selection is tracked by selectedId rather than by position:
 * each bind marks the cell selected when the item's id matches. After that, applyBackgrounds walks
 * the row's views and restyles them by tag, giving matching views a state-list background so the
 * selected flag alone switches the drawable. Clicks go to ViewClickAction with code 3, which
 * receives the holder and this adapter.
 */
package ui.category

import app.ledger.ui.ViewClickAction
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.memo.binding.EditDialogBinding
import app.ui2.setDebouncedClickListener
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.collections.CollectionsIndexUtils

class IconCategoryAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /* ---------- fields ---------- */
    val items = ArrayList<CategoryEntity>()
    var selectedRow: Int = 0
    /**
     * -1 starts with no row selected, and an item whose id is null never matches.
     */
    var selectedId: Long = -1L

    /* ---------- interactions ---------- */
    var onItemSelect: ((Boolean) -> Unit)? = null
    var allowSelection = true

    override fun getItemCount(): Int = items.size

    /* ---------- inflate ---------- */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with no parent, and its three children are checked in order so
        // missingId names the one that failed. The root must be a ConstraintLayout.
        val view = LayoutInflater.from(parent.context).inflate(2131492960, null, false)
        var missingId = 2131296511
        val inputLayout = ViewBindings.findChildViewById<View>(view, 2131296511) as ConstraintLayout?
        if (inputLayout != null) {
            missingId = 2131296704
            val iconView = ViewBindings.findChildViewById<View>(view, 2131296704) as ImageView?
            if (iconView != null) {
                missingId = 2131297243
                val labelView = ViewBindings.findChildViewById<View>(view, 2131297243) as TextView?
                if (labelView != null) {
                    val u = EditDialogBinding(view as ConstraintLayout, inputLayout, iconView, labelView)
                    val vh = IconCategoryViewHolder(this@IconCategoryAdapter, u)
                    vh.itemView.setDebouncedClickListener(400L, ViewClickAction(vh, 3, this@IconCategoryAdapter)::invoke)
                    return vh
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /* ---------- bind ---------- */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = (holder as IconCategoryViewHolder).adapter
        val item    = adapter.items[position]

        // The last position is the fixed-label cell whatever its item holds. With a single item,
        // that one row is the fixed cell.
        val addPos = adapter.items.lastIndex

        val context = adapter.context
        val u = holder.binding

        if (position == addPos) {
            u.iconView.visibility = View.GONE
            u.textView.text = context.getString(2131886281)
        } else {
            u.iconView.visibility = View.VISIBLE
            u.textView.text = item.name

            val resId = CollectionsIndexUtils.categoryIconRes(context, item.icon)
            (u.iconView as ImageView).apply {
                setImageResource(resId)
                setColorFilter(
                    Color.parseColor("#" + item.color),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        // isSelected drives the StateListDrawable built in applyBackgrounds, so the selected and
        // unselected looks swap without the drawables being rebuilt.
        val id = item.id
        u.contentView.isSelected = id != null && id == adapter.selectedId
        // This runs after isSelected is set and recurses through the whole row on every bind.
        adapter.applyBackgrounds(u.rootView)
    }

    /**
     * The walk is depth first: a child ViewGroup is processed before its own tag is checked. Tags
     * are compared with resource strings, and a view with any other tag, or none, is left
     * untouched. A view carrying the first tag must be a TextView, or the cast throws.
     */
    fun applyBackgrounds(root: ViewGroup) {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is ViewGroup) applyBackgrounds(child)

            when (child.tag) {
                context.getString(2131886662) -> (child as TextView).setTextColor(CollectionsIndexUtils.resolveColor(child.context, 2130968923))
                context.getString(2131886658) -> {
                    val ctx = child.context

                    // Either drawable may come back null from the helper. In that case its state
                    // is simply left out of the state list.
                    val inner = CollectionsIndexUtils.createGradientDrawable(ctx, null, 2131231150)?.apply {
                        setStroke(
                            ctx.resources.getDimension(2131165344)
                                .toInt(),
                            CollectionsIndexUtils.resolveColor(ctx, 2130968844)
                        )
                    }

                    val outer = CollectionsIndexUtils.createGradientDrawable(ctx, null, 2131231147)?.apply {
                        setStroke(
                            ctx.resources.getDimension(2131165334)
                                .toInt(),
                            CollectionsIndexUtils.resolveColor(ctx, 2130968845)
                        )
                    }

                    // State list: selected and unselected backgrounds
                    val proc = StateListDrawable().apply {
                        inner?.let {
                            addState(
                                intArrayOf(android.R.attr.state_selected),
                                it
                            )
                        }
                        outer?.let {
                            addState(
                                intArrayOf(-android.R.attr.state_selected),
                                it
                            )
                        }
                    }

                    child.background = proc

                }
                else -> { }
            }
        }
    }

    // screens part 1 (input)
    /** After a selection change: every row is bound again, which rebuilds its backgrounds. */
    fun applyBackgrounds() {
        // This rebinds every visible row, so it covers a selection that may have moved to any
        // position.
        notifyDataSetChanged()
    }
}
