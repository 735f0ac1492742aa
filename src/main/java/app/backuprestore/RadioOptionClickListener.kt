/*
 * Handles a tap on one row of an OptionAdapter list. The row's current bindingAdapterPosition is
 * read at tap time, so it follows later moves; it becomes adapter.selected and indexes
 * adapter.options for the listener. notifyDataSetChanged then rebinds every row.
 */
package app.backuprestore

import android.view.View
import app.memo.binding.DialogBinding
import android.widget.RadioButton
import ui.category.OptionAdapter
import ui.category.RadioOptionViewHolder

// 選択肢のタップ時に選択位置を更新し、ラジオボタンを選択状態にしてリスナーへ選択肢を渡す。
class RadioOptionClickListener(
    private val adapter: OptionAdapter,
    private val holder: RadioOptionViewHolder,
    private val binding: DialogBinding,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.selected = holder.bindingAdapterPosition
        (binding.view as RadioButton).isChecked = true
        adapter.listener?.invoke(adapter.options[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
        adapter.notifyDataSetChanged()
    }
}
