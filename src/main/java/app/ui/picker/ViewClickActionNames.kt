package app.ui.picker

/** CalendarAdapter's clickable text list under the name ViewClickAction (kind 15) imports. */
typealias PickerAdapter = app.calendar.state.CalendarAdapter
