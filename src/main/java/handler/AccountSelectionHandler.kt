package handler

/** The progress dialog GeneralSettingFragment builds with createProgressDialog, under the name it imports. */
typealias AccountSelectionHandler = androidx.appcompat.app.AlertDialog
