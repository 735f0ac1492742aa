/*
 * Handles drags and swipes of memo and template rows through ItemTouchHelper, passing moves to
 * moveListener and swipes to swipeListener and onItemSwiped. Moves and swipes involving
 * ignoredPosition reach no listener, and that row is not translated. During an active swipe,
 * onChildDraw lifts the row above its siblings and keeps the old z in a view tag. clearView
 * restores that z and resets translation, and each swipe turns swiping off for 500 ms.
 */
package app.memo.ui

import androidx.core.view.ViewCompat
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.lorrafen.R
import ui.category.TemplateViewHolder
import androidx.recyclerview.widget.ItemTouchHelper

/**
 * メモ一覧の並べ替えとスワイプを扱うコールバック。
 * スワイプ中の項目は z 値を一時的に最前面へ上げ、終了時に元の値へ戻す。
 */
class MemoSwipeCallback : ItemTouchHelper.Callback() {
    /**
     * Receives the holder, the swipe direction and the c() value of the swiped row, before
     * onItemSwiped runs.
     */
    var swipeListener: ((RecyclerView.ViewHolder, Int, Int) -> Unit)? = null

    /**
     * Receives the two c() values; onMove returns true exactly when neither equals
     * ignoredPosition.
     */
    var moveListener: ((Int, Int) -> Unit)? = null

    /**
     * Only the value 101 is tested: with it, onChildDraw returns before any z or translation
     * change.
     */
    var dragMode: Int = 100
    /**
     * Compared with c() of holders to exclude one row; the default -1 excludes only a holder whose
     * c() is -1.
     */
    var ignoredPosition: Int = -1
    var swipeEnabled = true

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val view: View? = when (viewHolder) {
            is MemoItemViewHolder -> viewHolder.binding.swipeLayout
            is TemplateViewHolder -> viewHolder.binding.swipeLayout
            else -> null
        }

        // Every row except the ignored one is made visible again; the ignored row keeps its
        // current visibility.
        if (viewHolder.c() != ignoredPosition && view != null) view.visibility = View.VISIBLE // 一旦visibleに戻す

        // スワイプ開始時に退避した z 値を戻す
        val tag = view!!.getTag(R.id.tag_swipe_original_z)
        if (tag is Float) ViewCompat.setZ(view, tag)
        // Clearing the tag lets the next swipe save a fresh original z.
        view.setTag(R.id.tag_swipe_original_z, null)
        view.translationX = 0f
        view.translationY = 0f
    }

    // 上下のドラッグと左スワイプを許可するフラグ (0x30407)
    override fun getMovementFlags(view: RecyclerView, e0: RecyclerView.ViewHolder): Int = 197639

    override fun onSelectedChanged(e0: RecyclerView.ViewHolder?, actionState: Int) {
        if (e0 != null) {
            val view = when (e0) {
                is MemoItemViewHolder -> e0.binding.swipeLayout
                is TemplateViewHolder -> e0.binding.swipeLayout
                else -> null
            }
        }
        // The screen's hook: true while a row is dragged; on release (no holder) the row that was
        // dragged, so its colours can be put back.
        if (e0 != null) draggedHolder = e0
        onSelectedChanged?.invoke(actionState == ItemTouchHelper.ACTION_STATE_DRAG, e0 ?: draggedHolder)
        // After a release the stored holder is dropped, so a later null call passes null.
        if (e0 == null) draggedHolder = null
    }

    override fun isItemViewSwipeEnabled() = swipeEnabled

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // ignoredPosition の項目は対象外
        if (viewHolder.c() == ignoredPosition) return

        // Both hooks run only while swipeEnabled is true, so a swipe within 500 ms of the previous
        // one reaches neither.
        if (swipeEnabled) swipeListener?.invoke(viewHolder, i, viewHolder.c())
        if (swipeEnabled) onItemSwiped?.invoke(viewHolder.c())

        // 消したものを含めて全アイテムのswipeを非アクティブにして0.5秒後にリセット
        swipeEnabled = false

        // Each swipe posts its own re-enable on the main looper; the first of them to fire turns
        // swiping back on.
        Handler(Looper.getMainLooper()).postDelayed({
            swipeEnabled = true
        }, 500)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, e0: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.c()
        val to = e0.c()
        if (from != ignoredPosition && to != ignoredPosition) {
            moveListener?.invoke(from, to)
            return true
        }

        return false
    }

    //swipe中のviewをとってくる
    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // 1 はスワイプ中
        if (actionState != 1) return

        // `ignoredPosition` の監視対象外ポジションなら何もしない
        if (viewHolder?.c() == ignoredPosition) return

        val itemView = when (viewHolder) {
            is MemoItemViewHolder -> viewHolder.binding.swipeLayout
            is TemplateViewHolder -> viewHolder.binding.swipeLayout
            else -> return
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX:Float, dY:Float, actionState: Int, isCurrentlyActive:Boolean) {


        val adapter = recyclerView.adapter
        if (adapter is MemoListAdapter) {
            // 先頭のメモのIDを取得
            val firstId = adapter.currentList.firstOrNull()?.id ?: 0L
            // If the first memo has id -1, no row is drawn as swiping; an empty list yields 0 and
            // drawing goes on.
            if (firstId == -1L) return
        }

        if (dragMode == 101) return

        val itemView = when (viewHolder) {
            is MemoItemViewHolder -> viewHolder.binding.swipeLayout
            is TemplateViewHolder -> viewHolder.binding.swipeLayout
            else -> null
        }

        // 1 はスワイプ中
        if (actionState != 1) return

        if (viewHolder.c() == ignoredPosition) return

        // swipe中のviewをとってくる
        val view = itemView!!

        if (isCurrentlyActive) {
            // swipe中の要素だけ z軸を最大化させる
            if (view.getTag(R.id.tag_swipe_original_z) == null) {
                val originalZ = ViewCompat.getZ(view)
                val maxZ = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
                    .filter { it != view }
                    .map { ViewCompat.getZ(it) }
                    .fold(0f) { max, z -> if (z > max) z else max }
                ViewCompat.setZ(view, maxZ + 1f)
                view.setTag(R.id.tag_swipe_original_z, originalZ)
            }
        }

        // swipe中の動き
        view.run {
            // dX and dY become the raw translation on every frame; the superclass drawing is not
            // called.
            translationX = dX
            translationY = dY
        }
    }

    // The hooks MemoAndBankFragment sets
    /** Called with the row's position when a row is swiped out. */
    var onItemSwiped: ((Int) -> Unit)? = null

    /** Called when a drag starts (true, the dragged row) and when it ends (false, that row). */
    var onSelectedChanged: ((Boolean?, RecyclerView.ViewHolder?) -> Unit)? = null
    /**
     * Kept from the last non-null onSelectedChanged, so the release call, which receives null, can
     * still report the dragged row.
     */
    private var draggedHolder: RecyclerView.ViewHolder? = null
}
