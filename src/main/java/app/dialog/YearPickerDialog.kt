package app.dialog

/** The year picker of the report screens. */
typealias YearPickerDialog = app.report.balanceforward.YearPickerDialogFragment
