package app.ui.option

/** A text row of CalendarAdapter's list mode under the name ViewClickAction (kind 15) imports. */
typealias OptionItemHolder = app.ui.base2.RelativeLayoutHolder
