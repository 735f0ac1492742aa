package app.ui

/** The screen that hosts the calendar grid and takes its taps, double taps, presses and flings. */
interface CalendarHost
