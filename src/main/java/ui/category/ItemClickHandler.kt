/*
 * Routes the three clicks of a CategoryAdapter row by action. Action 0 first closes any open row
 * and reports a tap only when none was open. Action 1 reveals this row and rebinds the one that
 * was open before. Any other value reports this row's position to onItemEdit.
 */
package ui.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import kotlin.jvm.internal.Lambda

class ItemClickHandler(
    val adapter: CategoryAdapter,
    val holder: TemplateViewHolder,
    val action: Int
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(v: View) {
        when(action) {
            0 -> {
                val openPosition = adapter.openPosition
                if (openPosition != RecyclerView.NO_POSITION) {
                    // openPosition is cleared straight after the request, so the rebinding of the
                    // old row sees it as closed.
                    adapter.notifyItemChanged(openPosition)
                    adapter.openPosition = RecyclerView.NO_POSITION
                } else {
                    adapter.onItemClick?.invoke(adapter.items[holder.bindingAdapterPosition])
                }
            }
            1 -> {
                val prev = adapter.openPosition
                if (prev != RecyclerView.NO_POSITION)
                    adapter.notifyItemChanged(prev)
                adapter.openPosition = holder.absoluteAdapterPosition
                (holder.binding.innerLayout as SwipeRevealLayout).open(true)
            }
            else -> {
                adapter.onItemEdit?.invoke(holder.absoluteAdapterPosition)
            }
        }
    }
}
