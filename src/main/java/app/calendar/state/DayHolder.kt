package app.calendar.state

import androidx.recyclerview.widget.RecyclerView
import app.memo.binding.CardBinding

/** A weekday cell of the calendar's header row, bound through its adapter. */
class DayHolder(val adapter: CalendarConcatAdapter, val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)
