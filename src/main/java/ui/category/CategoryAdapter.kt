/*
 * Shows CategoryEntity rows in swipe-reveal cells, each built from a SwipeItemBinding held by a
 * TemplateViewHolder. onCreateViewHolder inflates and checks the row, then wires three debounced
 * click targets to ItemClickHandler, which reads and updates openPosition and calls onItemClick or
 * onItemEdit. onBindViewHolder reads items, revealMode, openPosition and highlightPosition to
 * decide what each row shows, so the caller must notify the adapter after changing any of them.
 * Rows whose category index is negative get a fixed label and no icons.
 */
package ui.category

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import app.memo.binding.SwipeItemBinding
import app.ui2.setDebouncedClickListener
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import androidx.viewbinding.ViewBindings
import app.collections.CollectionsIndexUtils

class CategoryAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the row whose swipe layout should be open, or NO_POSITION when none is.
     * ItemClickHandler sets and clears it, and binding opens or closes each row to match.
     */
    var openPosition = RecyclerView.NO_POSITION
    /**
     * This is the row whose content layout is hidden while bound. NO_POSITION leaves the content
     * of every row visible.
     */
    var highlightPosition = RecyclerView.NO_POSITION
    // 100 hides the remove controls; any other value shows them and locks swiping.
    var revealMode = 100
    /**
     * Callers replace this list as a whole. Positions in bind and in the click handler index
     * straight into it.
     */
    var items: List<CategoryEntity> = ArrayList()
    /** The drag's start and end rows; -1 when no drag is under way. */
    var fromPosition = -1
    var toPosition = -1


    /** Called when a category item row is tapped. */
    var onItemClick: ((CategoryEntity) -> Unit)? = null

    /** Called with the row position when the remove button is tapped. */
    var onItemEdit: ((Int) -> Unit)? = null

    /**
     * The row is inflated without a parent, then each required child is looked up in order.
     * missingId is set before each lookup, so the final throw names the first child that is
     * absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131492962, null, false)
        var missingId = 2131296401
        if ((ViewBindings.findChildViewById<View>(view, 2131296401) as Barrier?) != null) {
            missingId = 2131296503
            val contentLayout = ViewBindings.findChildViewById<View>(view, 2131296503) as ConstraintLayout?
            if (contentLayout != null) {
                missingId = 2131296704
                val iconView = ViewBindings.findChildViewById<View>(view, 2131296704) as ImageView?
                if (iconView != null) {
                    missingId = 2131296728
                    val secondIconView = ViewBindings.findChildViewById<View>(view, 2131296728) as ImageView?
                    if (secondIconView != null) {
                        missingId = 2131296730
                        val removeCircleView = ViewBindings.findChildViewById<View>(view, 2131296730) as ImageView?
                        if (removeCircleView != null) {
                            missingId = 2131296972
                            val bodyLayout = ViewBindings.findChildViewById<View>(view, 2131296972) as RelativeLayout?
                            if (bodyLayout != null) {
                                // The inflated root must be a SwipeRevealLayout, or the cast
                                // throws. The same object fills both layout slots of the binding.
                                val swipeLayout = view as SwipeRevealLayout
                                missingId = 2131297243
                                val titleView = ViewBindings.findChildViewById<View>(view, 2131297243) as TextView?
                                if (titleView != null) {
                                    missingId = 2131297266
                                    val removeView = ViewBindings.findChildViewById<View>(view, 2131297266) as TextView?
                                    if (removeView != null) {
                                        val binding = SwipeItemBinding(
                                            swipeLayout, contentLayout, iconView, secondIconView,
                                            removeCircleView, bodyLayout, swipeLayout, titleView, removeView
                                        )
                                        val holder = TemplateViewHolder(this@CategoryAdapter, binding)
                                        val u = holder.binding
                                        // All three listeners share a 400 ms debounce. The last
                                        // argument picks the handler branch: 0 is the row tap, 1
                                        // reveals the row, and 2 calls the remove callback.
                                        u.fourthView.setDebouncedClickListener(400L, ItemClickHandler(this@CategoryAdapter, holder, 0))
                                        u.thirdView.setDebouncedClickListener(400L, ItemClickHandler(this@CategoryAdapter, holder, 1))
                                        u.secondaryText.setDebouncedClickListener(400L, ItemClickHandler(this@CategoryAdapter, holder, 2))
                                        return holder
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each branch sets visibility explicitly because holders are recycled. Otherwise a view hidden
     * for one item would stay hidden when the holder shows the next item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thisHolder = holder as TemplateViewHolder
        val item = items[position]

        thisHolder.binding.apply {
            primaryText.text = item.name

            val removeCircle = thirdView as ImageView
            val secondIcon = secondView as ImageView
            val swipeLayout = innerLayout as SwipeRevealLayout
            val icon = firstView as ImageView
            val adapter = thisHolder.adapter

            // A negative index marks a row without a real category. That row gets a fixed string
            // label, all icons are hidden and swiping is locked. An index of 0 still takes the
            // normal path.
            if (item.index >= 0) {
                val adapterContext = adapter.context
                if (adapter.revealMode == 100) {
                    secondIcon.visibility = View.GONE
                    removeCircle.visibility = View.GONE

                    // The safe cast skips the margin change when the icon's parameters are not
                    // ConstraintLayout ones. The left margin is read from a different dimension in
                    // each mode.
                    val params = icon.layoutParams as? ConstraintLayout.LayoutParams
                    params?.leftMargin = adapterContext.resources.getDimension(2131165270).toInt()
                } else {
                    val params = icon.layoutParams as? ConstraintLayout.LayoutParams
                    params?.leftMargin = adapterContext.resources.getDimension(2131165362).toInt()

                    secondIcon.visibility = View.VISIBLE
                    removeCircle.visibility = View.VISIBLE

                    swipeLayout.setLockDrag(true)
                }
                icon.visibility = View.VISIBLE
                // Load icon resource
                val iconRes = CollectionsIndexUtils.categoryIconRes(adapterContext, item.icon)
                icon.setImageResource(iconRes)
                // item.color is stored without a leading hash, so "FF0000" becomes "#FF0000" here.
                // parseColor throws IllegalArgumentException on a malformed value. SRC_IN tints
                // only the icon's opaque pixels.
                val colorFilter = Color.parseColor("#" + item.color)
                icon.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)

            } else {
                primaryText.text = adapter.context.getString(2131886222)
                icon.visibility = View.GONE
                secondIcon.visibility = View.GONE
                removeCircle.visibility = View.GONE
                swipeLayout.setLockDrag(true)
            }
            // Passing true animates the change. The open state comes only from openPosition, so
            // after a rebind at most one row shows open.
            if (adapter.openPosition == position) {
                swipeLayout.open(true)
            } else {
                swipeLayout.close(true)
            }
            // Only the highlighted row has its content hidden, and every other row gets VISIBLE
            // back.
            if (adapter.highlightPosition == position) {
                contentLayout.visibility = View.GONE
            } else {
                contentLayout.visibility = View.VISIBLE
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /** Returns the checked items and clears their checked flag. */
    fun collectChecked(): java.util.ArrayList<CategoryEntity> {
        // The loop walks items in order, so the result keeps the list order. Because each flag is
        // cleared on the entity itself, a second call right afterwards returns an empty list.
        val result = java.util.ArrayList<CategoryEntity>()
        for (category in items) {
            if (category.checked) {
                category.checked = false
                result.add(category)
            }
        }
        return result
    }
}
