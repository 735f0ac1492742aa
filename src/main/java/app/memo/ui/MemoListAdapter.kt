package app.memo.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.fenbevik.lorrafen.R
import entity.MemoEntity
import app.ui2.setDebouncedClickListener
import androidx.recyclerview.widget.RecyclerView.Adapter as F_2

/**
 * swipedPosition -1 means no row is open. At most one row is open at a time, and that is tracked
 * here, not in the views.
 */
class MemoListAdapter(val context: Context) : F_2<MemoItemViewHolder>() {

    var memos: MutableList<MemoEntity> = mutableListOf()
    var onItemClick: ((MemoEntity, Int) -> Unit)? = null
    var onItemLongClick: ((MemoEntity, Int) -> Unit)? = null

    var mode: Int = 100
    var swipedPosition: Int = -1
    var lastBoundPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.swipe_item, parent, false)
        val holder = MemoItemViewHolder(this, view)

        // A tap closes an open row first; otherwise it reports the tapped memo.
        holder.binding.clBody.setDebouncedClickListener(400L) {
            // A tap while any row is open only closes that row through g and reports no click.
            val opened = holder.adapter.swipedPosition
            if (opened != -1) {
                holder.adapter.g(opened)
                holder.adapter.swipedPosition = -1
            } else {
                // getOrNull skips the callback when c() falls outside memos.
                val memo = holder.adapter.memos.getOrNull(holder.c())
                if (memo != null) {
                    holder.adapter.onItemClick?.invoke(memo, holder.c())
                }
            }
        }

        holder.binding.ivRemoveCircle.setDebouncedClickListener(400L) {
            val opened = holder.adapter.swipedPosition
            // Any open row is closed before this one is recorded and opened, which keeps a single
            // open row.
            if (opened != -1) holder.adapter.g(opened)
            holder.adapter.swipedPosition = holder.c()
            (holder.binding.swipeContent as SwipeRevealLayout).open(true)
        }

        holder.binding.tvRemove.setDebouncedClickListener(400L) {
            val memo = holder.adapter.memos.getOrNull(holder.c())
            if (memo != null) {
                holder.adapter.onItemLongClick?.invoke(memo, holder.c())
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: MemoItemViewHolder, position: Int) {

        (holder.binding.swipeContent as SwipeRevealLayout).setLockDrag(true)

        val memo = memos[position]

        holder.binding.title.text = memo.text
        holder.binding.iconA.visibility = View.GONE

        var adapter = holder.adapter
        // Mode 100 and the placeholder row (id -1) hide iconB and the remove button and restore
        // the left margin. Other modes show both with no margin.
        if (adapter.mode == 100 || memo.id == -1L) {
            holder.binding.iconB.visibility = View.GONE
            holder.binding.ivRemoveCircle.visibility = View.GONE
            var margin = holder.binding.title.layoutParams as ViewGroup.MarginLayoutParams
            margin.leftMargin = adapter.context.resources.getDimension(R.dimen.swipe_margin_left).toInt()
        } else {
            holder.binding.iconB.visibility = View.VISIBLE
            holder.binding.ivRemoveCircle.visibility = View.VISIBLE
            var margin = holder.binding.title.layoutParams as ViewGroup.MarginLayoutParams
            margin.leftMargin = 0
        }

        // Open state is reapplied on every bind, so a recycled view does not keep another row's
        // state.
        if (adapter.swipedPosition == position) {
            (holder.binding.swipeContent as SwipeRevealLayout).open(true)
        } else {
            (holder.binding.swipeContent as SwipeRevealLayout).close(true)
        }

        // rightPanel is hidden only at lastBoundPosition; -1 matches no row.
        if (adapter.lastBoundPosition == position) {
            holder.binding.rightPanel.visibility = View.GONE
        } else {
            holder.binding.rightPanel.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int = memos.size

    fun takeSelectedMemos(): ArrayList<MemoEntity> {
        val selectedMemos = ArrayList<MemoEntity>()
        for (i in memos.indices) {
            // selected == true also skips null. Flags are cleared while collecting, so a second
            // call returns an empty list.
            if(memos[i].selected==true) {
                memos[i].selected = false
                selectedMemos.add(memos[i])
            }
        }
        return selectedMemos
    }

    // The names MemoAndBankFragment and the memo helpers use
    /** The rows as the memo helpers edit them in place (the same list as [memos]). */
    val currentList: MutableList<MemoEntity>
        get() = memos

    /** The open row, read by the reorder step (a move is taken only while no row is open). */
    val selectedPosition: Int
        get() = swipedPosition

    /** Redraws every row. */
    fun f() = notifyDataSetChanged()

    /** Redraws the row at [position]. */
    fun g(position: Int) = notifyItemChanged(position)

    /** The memos to store: the rows without the "no memo" placeholder (id -1). */
    @JvmName("memosToStore")
    fun getMemos(): List<MemoEntity> = memos.filter { it.id != -1L }

    /** Add-below hook of the screen (view, position, memo); the memo row has no control for it. */
    var onAddBelowClick: ((View?, Int, MemoEntity) -> Unit)? = null

    /** Delete hook of the screen (view, position, memo): the row's remove button calls it. */
    var onDeleteClick: ((View?, Int, MemoEntity) -> Unit)? = null
        set(value) {
            field = value
            onItemLongClick = value?.let { hook -> { memo, position -> hook(null, position, memo) } }
        }

    /** The open row under the names the row-closing step (FragmentClickAction kind 2) clears; one list, one open row. */
    var swipedMemoPosition: Int
        get() = swipedPosition
        set(value) { swipedPosition = value }
    var swipedBankPosition: Int
        get() = swipedPosition
        set(value) { swipedPosition = value }
}
