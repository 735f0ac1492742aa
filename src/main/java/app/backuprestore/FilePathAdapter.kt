package app.backuprestore

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the in-app backup file list (PickerDialogAction mode 2): one checkable row per path.
 * A tap marks the row as [selectedPosition] (-1: none yet) and hands its path to [onPicked].
 */
class FilePathAdapter(private val onPicked: (Any?) -> Any?) : RecyclerView.Adapter<FilePathAdapter.PathHolder>() {

    class PathHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    var options: List<String> = emptyList()
    var selectedPosition = -1

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathHolder {
        val row = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        val holder = PathHolder(row)
        row.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                selectedPosition = position
                onPicked(options[position])
                notifyDataSetChanged()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: PathHolder, position: Int) {
        holder.row.text = options[position]
        holder.row.isChecked = position == selectedPosition
    }
}
