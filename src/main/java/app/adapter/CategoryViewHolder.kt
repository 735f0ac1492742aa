package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a category list; [view] is the row. */
class CategoryViewHolder(val view: View) : RecyclerView.ViewHolder(view)
