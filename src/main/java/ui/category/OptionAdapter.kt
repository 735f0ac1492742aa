/*
 * Shows options in one of two forms, fixed by type. Type 0 gives color swatches whose options are
 * hex strings, and any other value gives radio buttons labeled with the options. selected marks
 * one position in either form. Swatch clicks go to ViewClickAction with code 4, and radio clicks
 * go to RadioOptionClickListener. options is lateinit and must be set before the adapter is used.
 */
package ui.category

import app.ledger.ui.ViewClickAction
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.backuprestore.RadioOptionClickListener
import app.memo.binding.DialogBinding
import app.ui2.setDebouncedClickListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class OptionAdapter(
    val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a position, compared with each row during bind.
     */
    var selected = 0
    var listener: ((String, Int) -> Any?)? = null
    lateinit var options: List<String>

    override fun getItemCount(): Int {
        when (type) {
            0 -> {
                // In swatch mode, options must be a java.util.ArrayList, or this cast throws.
                return (options as java.util.ArrayList<*>).size
            }
            else -> {
                return options.size
            }
        }
    }

    /**
     * Both branches inflate without a parent and throw with the resource name when the single
     * required child is missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131492963, null, false)
                val colorView = ViewBindings.findChildViewById<View>(view, 2131297313) as View?
                if (colorView == null) {
                    val resourceName = view.resources.getResourceName(2131297313)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val u = DialogBinding(1, colorView, view as ConstraintLayout)
                val holder = OptionViewHolder(this@OptionAdapter, u)
                holder.itemView.setDebouncedClickListener(400L, ViewClickAction(this@OptionAdapter, 4, holder)::invoke)
                return holder
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131492970, null, false)
                val radioButton = ViewBindings.findChildViewById<View>(view, 2131296951) as RadioButton?
                if (radioButton == null) {
                    val resourceName = view.resources.getResourceName(2131296951)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = DialogBinding(3, radioButton, view as ConstraintLayout)
                val holder = RadioOptionViewHolder(this@OptionAdapter, binding)
                // The listener sits on the radio button itself, not on the row, and receives the
                // adapter, the holder and the binding.
                radioButton.setOnClickListener(
                    RadioOptionClickListener(this@OptionAdapter, holder, binding))
                return holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (type){
            0 -> {
                val optionViewHolder = holder as OptionViewHolder
                // Values come without a hash, so "00FF00" is parsed as "#00FF00".
                optionViewHolder.binding.view.setBackgroundColor(
                    Color.parseColor("#" + (optionViewHolder.adapter.options as java.util.ArrayList<*>)[position] as String))

                // The row's selected flag is set on every bind, so reused rows drop an earlier
                // selection.
                optionViewHolder.itemView.isSelected = optionViewHolder.adapter.selected == position
            }

            else -> {
                // The checked state is written on every bind, so a reused button keeps no old
                // check. Only the button at selected ends up checked.
                val radioViewHolder = holder as RadioOptionViewHolder
                (radioViewHolder.binding.view as RadioButton).text =
                    radioViewHolder.adapter.options[position]
                (radioViewHolder.binding.view as RadioButton).isChecked = position == radioViewHolder.adapter.selected
            }
        }

    }
}
