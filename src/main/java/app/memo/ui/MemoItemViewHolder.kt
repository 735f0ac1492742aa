package app.memo.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.memo.binding.MemoItemBinding
import app.memo.binding.SwipeItemBinding

/** A memo row of [MemoListAdapter] (swipe_item), bound as [MemoItemBinding]. */
class MemoItemViewHolder(val adapter: MemoListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding: MemoItemBinding = MemoItemBinding.bind(view)
}

/**
 * The row position as the memo list code reads it (`c()`): RecyclerView.ViewHolder's
 * bindingAdapterPosition.
 */
internal fun RecyclerView.ViewHolder.c(): Int = bindingAdapterPosition

/** The category row's swipe container (the SwipeRevealLayout root), under the memo callback's name. */
internal val SwipeItemBinding.swipeLayout: View get() = root
