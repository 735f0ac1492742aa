package app.util

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat
import extensions.isDarkTheme

/** The system bars' icon colours: light icons over dark bars, dark icons over light ones. */
object FileUtils {
    /** Dark navigation bar (light icons) when [dark]. */
    @JvmStatic
    fun applyDarkBars(window: Window, dark: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = !dark
    }

    /** Light status bar (dark icons) when [light]. */
    @JvmStatic
    fun setLightBars(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** After a configuration change (e.g. night mode) both bars follow the activity's theme again. */
    @JvmStatic
    fun refreshSystemBars(activity: Activity) {
        val dark = activity.isDarkTheme()
        applyDarkBars(activity.window, dark)
        setLightBars(activity.window, !dark)
    }

    // The backup CSV (BackupRestoreViewModel, the backup/restore screen's handlers)
    private const val DATE_PATTERN = "yyyy/MM/dd HH:mm:ss"

    /** A cell of the backup as text: a quoted cell loses its quotes and its doubled inner quotes. */
    @JvmStatic
    fun decodeText(text: String): String =
        if (text.length >= 2 && text.startsWith("\"") && text.endsWith("\"")) text.substring(1, text.length - 1).replace("\"\"", "\"") else text

    /** A type code as its cell text; applying it to a read code gives the stored value back. */
    @JvmStatic
    fun encodeIntCode(code: Int): String = code.toString()

    /** A time in millis as the backup writes it (local time, to the second). */
    @JvmStatic
    fun formatDate(time: Long): String = java.text.SimpleDateFormat(DATE_PATTERN, java.util.Locale.US).format(java.util.Date(time))

    /** A time cell back to millis: the formatDate text, or a plain number. */
    @JvmStatic
    fun parseLongValue(text: String): Long =
        text.trim().toLongOrNull() ?: java.text.SimpleDateFormat(DATE_PATTERN, java.util.Locale.US).parse(text.trim())!!.time

    /** One CSV line: cells with a comma, quote or line break are quoted, inner quotes doubled. */
    @JvmStatic
    fun toCsvLine(cells: Array<String>): String = cells.joinToString(",") { cell ->
        if (cell.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + cell.replace("\"", "\"\"") + "\"" else cell
    }

    /** Splits one CSV line into its cells (quoted cells may hold commas and doubled quotes). */
    @JvmStatic
    fun parseCsvLine(line: String): ArrayList<String> {
        val cells = ArrayList<String>()
        val cell = StringBuilder()
        var quoted = false
        var i = 0
        while (i < line.length) {
            val ch = line[i]
            when {
                quoted && ch == '"' && i + 1 < line.length && line[i + 1] == '"' -> { cell.append('"'); i++ }
                ch == '"' -> quoted = !quoted
                !quoted && ch == ',' -> { cells.add(cell.toString()); cell.setLength(0) }
                else -> cell.append(ch)
            }
            i++
        }
        cells.add(cell.toString())
        return cells
    }

    /** The section a header row opens, or null when the row is a data row. */
    @JvmStatic
    fun parseDataCategory(row: List<String>): app.purchase.DataCategory? = when {
        row == app.purchase.AppConstants.dailyDataHeader.toList() -> app.purchase.DataCategory.DailyData
        row == app.purchase.AppConstants.categoryHeader.toList() -> app.purchase.DataCategory.Category
        row == app.purchase.AppConstants.memoHeader.toList() -> app.purchase.DataCategory.Memo
        row == app.purchase.AppConstants.fixedCostHeader.toList() -> app.purchase.DataCategory.FixedCost
        row == app.purchase.AppConstants.bankAccountHeader.toList() -> app.purchase.DataCategory.BankAccount
        row == app.purchase.AppConstants.accountHeader.toList() -> app.purchase.DataCategory.Account
        else -> null
    }

    /** The backup's file name, stamped with the current time. */
    @JvmStatic
    fun generateFileName(): String =
        "lorrafen_backup_" + java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(java.util.Date()) + ".csv"

    /** The CSV files directly in [dir] (none when it is null or unreadable). */
    @JvmStatic
    fun directoryEntries(dir: java.io.File?): ArrayList<java.io.File> =
        ArrayList(dir?.listFiles { f -> f.isFile && f.name.endsWith(".csv", ignoreCase = true) }?.sortedBy { it.name }.orEmpty())

    /** Shares the file through the app's FileProvider (app.share.FileUtils). */
    @JvmStatic
    fun share(activity: androidx.fragment.app.FragmentActivity, file: java.io.File) = app.share.FileUtils.shareFile(activity, file)
}
