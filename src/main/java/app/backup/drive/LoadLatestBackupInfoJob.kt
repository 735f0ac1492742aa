/*
 * Formats the first file returned by DriveViewModel.listBackupFiles as a date, a Japanese-locale
 * 12-hour time and a formatted size, and emits that text on downloadProgress.
 */
package app.backup.drive

import app.util.AppUtils
import app.util2.CalendarUtil
import com.fenbevik.lorrafen.ui.setting.backupcloud.DriveViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LoadLatestBackupInfoJob(private val viewModel: DriveViewModel) {
    suspend fun run() {
        try {
            val files = DriveViewModel.listBackupFiles(viewModel)
            // A null or empty list returns without emitting anything.
            if (files.isNullOrEmpty()) return
            files.first().let {
                val createdTime = it.createdTime.value
                // A null size throws here, and like any failure above it, this leads to "..."
                // being emitted instead.
                val fileSize = it.getSize()!!
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = createdTime
                }
                val dateStr = CalendarUtil.formatCalendar(calendar, "y年M月d日")
                val timeStr = SimpleDateFormat("h:mm a", Locale.JAPAN).format(calendar.time)
                viewModel.downloadProgress.emit("$dateStr $timeStr ${AppUtils.formatFileSize(fileSize)}") }
        } catch (e: Exception) {
            viewModel.downloadProgress.emit("...")
        }
    }
}
