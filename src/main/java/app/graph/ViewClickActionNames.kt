package app.graph

import androidx.recyclerview.widget.RecyclerView

/** GraphListAdapter's rows (of several holder classes) under the name ViewClickAction (kind 1) imports. */
typealias GraphListViewHolder = RecyclerView.ViewHolder
