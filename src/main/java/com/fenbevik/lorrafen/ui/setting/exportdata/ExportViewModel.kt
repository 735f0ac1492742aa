package com.fenbevik.lorrafen.ui.setting.exportdata

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.data.dao.AccountEntity
import viewmodel.BaseViewModel
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.utils.PdfMerger
import com.fenbevik.lorrafen.R
import app.dailydata.DailyDataExport
import app.dailydata.DailyDataWithCategoryBank
import J3.ObjectHolder
import dateformat.formatCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.purchase.AppConstants
import app.purchase.EntryType
import app.purchase.ExportFormat
import parse.Parse
import repository.AccountRepository
import util.formatMoney
import app.util.toCalendar
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.datapicker.ui.buildPdf
import app.datapicker.ui.loadExportData
import app.sessions.ViewModelCollector

class ExportViewModel(
    accountRepository: AccountRepository,
    val ledgerRepository: ObjectHolder,
    private val settingsRepository: ObjectHolder,
    val context: Context,
) : BaseViewModel() {

    // データ & 状態
    private var allTimes: MutableList<DailyDataWithCategoryBank> = arrayListOf()
    private var rows: MutableList<DailyDataExport> = arrayListOf()

    // フラグ
    val isAllTime = MutableStateFlow(true)
    val forceOneShot = MutableStateFlow(false)

    // フィルタ & オプション
    private var typeIndex: Int = 2   // 0:支出 / 1:収入 / 2:全種類
    private var desc: Boolean = true
    private var pdfEncoding = context.getString(2131886188)
    private var rangeMillis: Pair<Long, Long> = Pair(0L, 0L)

    // 税理士ソフトデータなど
    private val accountTitles = MutableStateFlow(arrayListOf<Long>()).also {
        it.value.addAll(Parse.parseTimestamps(accountRepository.loadAll()))
    }
    var exportFormat: ExportFormat = ExportFormat.YAYOI_SOFT

    var accountDisplayName = AppConstants.defaultCurrency
    var fileName: String? = null

    init {
        viewModelScope.launch {
            // Until this load finishes, allTimes is empty, so an export started earlier builds no
            // rows and reports NO_DATA.
            allTimes = ledgerRepository.getDailyDataWithCategoryBank().toMutableList()
        }
    }

    /** CSV/PDF など 1 ファイルにまとめる */
    fun createSingleFile(onFinished: (File?) -> Unit) {
        // The sentinel files NO_DATA and ERROR tell the caller why nothing was written, and
        // forceOneShot is reset on every exit path.
        if (rows.isEmpty()) {
            onFinished(File("NO_DATA"))
            forceOneShot.value = false
            return
        }

        // 1000 件ずつに分割して書き出す
        val chunks = rows.chunked(1000)

        val baseDir = context.getExternalFilesDir(null)?.path ?: run {
            onFinished(File("ERROR")); forceOneShot.value = false; return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // A chunk list of 2500 rows gives three chunk files of 1000, 1000 and 500 rows, which
            // are merged in index order.
            val chunkFiles = writeChunks(chunks, baseDir)
            if (chunkFiles.isEmpty()) {
                onFinished(File("ERROR"))
            } else {
                val out = File("$baseDir/${buildExportFileName(exportFormat)}")
                try { writePdf(chunkFiles, out) } finally { chunkFiles.forEach { it.delete() } }
                onFinished(out)
            }
            forceOneShot.value = false
        }
    }

    fun startExport(soft: ExportFormat, onFinished: (File?) -> Unit) {
        exportFormat = soft
        viewModelScope.launch {
            buildRows(false)
            createSingleFile(onFinished)
        }
    }

    fun filterRows(list: List<DailyDataExport>) {
        var filtered = when (typeIndex) {
            0 -> list.filter { it.typeLabel == EntryType.EXPENSE.label(context) }.toMutableList()
            1 -> list.filter { it.typeLabel == EntryType.INCOME.label(context) }.toMutableList()
            else -> list.toMutableList()
        }
        if (!isAllTime.value) {
            filtered = filtered.filter {
                // An unparseable date becomes MIN_VALUE or MAX_VALUE, so it fails the range check
                // and the row is dropped while a range is active.
                val start = Parse.parseCalendar(it.date, "yyyy/MM/dd")?.timeInMillis ?: Long.MIN_VALUE
                val end = Parse.parseCalendar(it.date, "yyyy/MM/dd")?.timeInMillis ?: Long.MAX_VALUE
                start >= rangeMillis.first && end <= rangeMillis.second
            }.toMutableList()
        }
        if (desc) {
            filtered.reverse()
        }
        rows = filtered
    }

    fun buildRows(ignoreTypeAndOrder: Boolean) {
        if (typeIndex != 2 && !ignoreTypeAndOrder) {
            allTimes = allTimes.filter { it.dailyData.type == typeIndex }.toMutableList()
        }
        if (!isAllTime.value) {
            allTimes = allTimes.filter {
                it.dailyData.date >= rangeMillis.first && it.dailyData.date <= rangeMillis.second
            }.toMutableList()
        }
        if (desc && !ignoreTypeAndOrder) {
            allTimes.reverse()
        }
        rows.clear()
        for (item in allTimes) {
            val category = item.categoryName ?: context.getString(2131886483)
            val bank = item.bankName ?: context.getString(2131886483)
            val data = item.dailyData
            // Only type 1 is income, and every other type is exported as an expense row.
            val typeLabel = if (data.type == 1) {
                EntryType.INCOME.label(context)
            } else if (exportFormat == ExportFormat.FREEE_SOFT) {
                context.getString(2131886304)
            } else {
                EntryType.EXPENSE.label(context)
            }
            // Accounting-software formats get the raw amount, while CSV and PDF get it formatted
            // with the currency symbol.
            val amount = if (exportFormat != ExportFormat.CSV && exportFormat != ExportFormat.PDF) {
                data.amount.toString()
            } else {
                formatMoney(accountDisplayName.symbol, data.amount)
            }
            // 収入 (freee 以外) は口座と分類の列を入れ替える
            val second: String
            val fourth: String
            if (data.type == 1 && exportFormat != ExportFormat.FREEE_SOFT) {
                second = bank
                fourth = category
            } else {
                second = category
                fourth = bank
            }
            // The same amount string fills both the third and fifth columns.
            rows.add(
                DailyDataExport(
                    data.date.toCalendar().formatCalendar("yyyy/MM/dd"),
                    second, amount, fourth, amount, data.memo, typeLabel
                )
            )
        }
    }

    fun buildFileName(): String {
        val from = rangeMillis.first.toCalendar().formatCalendar("yyyyMMdd")
        val to = rangeMillis.second.toCalendar().formatCalendar("yyyyMMdd")
        // rows must not be empty here, because first() and last() throw on an empty list.
        // createSingleFile returns early for that case.
        val allTimeRange = toCompactDate(rows.first().date) + "-" + toCompactDate(rows.last().date)
        // With descending order the name reads from-to, and with ascending order it reads to-from.
        val range = if (desc) "$from-$to" else "$to-$from"
        return context.getString(2131886316) + "-" + if (!isAllTime.value) range else allTimeRange
    }

    /** 最大 5 回まで書き出しを試す */
    private suspend fun retryWrite(block: suspend () -> File?): File? {
        var result: File? = null
        var attempt = 0
        // The loop stops at the first non-null file or after 5 attempts. A null result counts as a
        // failure, the same as an exception, and exceptions are only printed.
        while (result == null && attempt < 5) {
            attempt++
            try {
                result = coroutineScope { block() }
            } catch (e: TimeoutCancellationException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    // ------------------------------------------------------------------- companion object
    companion object {
        /* ---------- ファイル名 util 同期 ---------- */
        fun toCompactDate(d: String): String =
            SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).parse(d)
                .let { Calendar.getInstance().apply { if (it != null) time = it } }
                .formatCalendar("yyyyMMdd")

        private suspend fun ExportViewModel.writeChunks(
            chunks: List<List<DailyDataExport>>,
            baseDir: String
        ): List<File> {
            val files = ArrayList<File>()
            chunks.forEachIndexed { i, c ->
                val file = retryWrite {
                    buildPdf(c, this, baseDir, i)
                } ?: return emptyList()
                files.add(file)
            }
            return files
        }

        private fun ExportViewModel.buildExportFileName(format: ExportFormat): String {
            if (fileName != null) {
                return if (format == ExportFormat.CSV) "$fileName.csv" else "$fileName.pdf"
            }
            // 0: CSV / 1〜3: 会計ソフト向け CSV / それ以外: PDF
            return when (format.ordinal) {
                0 -> "${buildFileName()}.csv"
                1, 2, 3 -> {
                    val from = rangeMillis.first.toCalendar().formatCalendar("yyyyMMdd")
                    val to = rangeMillis.second.toCalendar().formatCalendar("yyyyMMdd")
                    val range = if (isAllTime.value) "AllTime" else "${from}_$to"
                    // Any encoding other than the UTF-8 setting is tagged as shiftjis.
                    val enc = if (pdfEncoding == context.getString(R.string.utf8)) "utf8" else "shiftjis"
                    "${context.getString(R.string.appName)}-${format.vendorName}-$range-$enc.csv"
                }
                else -> "${buildFileName()}.pdf"
            }
        }

        private fun ExportViewModel.writePdf(chunkFiles: List<File>, out: File) {
            // merged is closed in finally, so an IOException part way through leaves the output
            // with only the pages merged before the failure.
            val merged = PdfDocument(PdfWriter(out.absolutePath))
            val merger = PdfMerger(merged)
            try {
                for (file in chunkFiles) {
                    val source = PdfDocument(PdfReader(file))
                    merger.merge(source, 1, source.numberOfPages)
                    source.close()
                }
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            } finally {
                merged.close()
            }
        }
    }

    // screens part 3
    // The export screen's options, over the state above: character code, data target (type),
    // display order (descending), and the period (both 0 = all time).
    var characterCode: String
        get() = pdfEncoding
        set(value) { pdfEncoding = value }
    var encodingLabel: String
        get() = pdfEncoding
        set(value) { pdfEncoding = value }
    // The screen's data-target positions (ExportDataFragment, showDataTargetDialog) are 0 income,
    // 1 all (CustomSegment.defaultSelection), 2 expenditure; typeIndex is 0 expense, 1 income, 2 all.
    var targetExport: Int
        get() = when (typeIndex) { 0 -> 2; 1 -> 0; else -> 1 }
        set(value) { typeIndex = when (value) { 0 -> 1; 2 -> 0; else -> 2 } }
    var dataDisplayOrder: Boolean
        get() = desc
        set(value) { desc = value }
    // The period's dates read 0 while all time is chosen (the screen's sign for it).
    var startDate: Long
        get() = if (isAllTime.value) 0L else rangeMillis.first
        set(value) { rangeMillis = Pair(value, rangeMillis.second); isAllTime.value = value == 0L && rangeMillis.second == 0L }
    var endDate: Long
        get() = if (isAllTime.value) 0L else rangeMillis.second
        set(value) { rangeMillis = Pair(rangeMillis.first, value); isAllTime.value = rangeMillis.first == 0L && value == 0L }
    val allTimeFlag: MutableStateFlow<Boolean> get() = isAllTime
    val exportingFlag: MutableStateFlow<Boolean> get() = forceOneShot
    val visibleRows: List<DailyDataExport> get() = rows

    /** True when nothing can be exported (the screen then shows an error). */
    val noDataEvent = MutableSharedFlow<Boolean>()

    /** A file written by an export, for the screen to open. */
    val exportedFile = MutableSharedFlow<File>()

    /** Search results handed over by transaction search become the rows, filtered by the options. */
    fun applyRowFilters(list: List<DailyDataExport>) = filterRows(list)

    /**
     * Loads the selected book's entries again (loadExportData), builds the CSV rows for the chosen
     * options and reports whether none are left.
     */
    fun checkExportData() {
        exportFormat = ExportFormat.CSV
        viewModelScope.launch {
            var isEmpty = true
            loadExportData(this@ExportViewModel, ExportFormat.CSV) { isEmpty = it }
            noDataEvent.emit(isEmpty)
        }
    }

    /** Search results handed over by transaction search (set by the export screen), else null. */
    var searchRows: List<DailyDataExport>? = null

    /**
     * The rows as one PDF file (null or a sentinel file when nothing was written): the handed-over
     * search results when there are some (as ExportDataCallback does), else the book's entries.
     */
    fun createPdf(onFinished: (File?) -> Unit) {
        val results = searchRows ?: return reload { startExport(ExportFormat.PDF, onFinished) }
        exportFormat = ExportFormat.PDF
        exportingFlag.value = true
        applyRowFilters(results)
        exportInChunks(onFinished)
    }

    /** Writes the rows as CSV in the given format; the callback gets whether there was no data. */
    fun exportWithFormat(format: ExportFormat, onResult: (Boolean) -> Unit) {
        exportFormat = format
        viewModelScope.launch { loadExportData(this@ExportViewModel, format, onResult) }
    }

    /** Loads the selected book's entries again (a build filters them in place), then runs [then]. */
    private fun reload(then: () -> Unit) {
        viewModelScope.launch {
            allEntries = ledgerRepository.getDailyDataList(currencyFormat.id ?: 0L)
            then()
        }
    }

    /** The selected account book; the selected-account collector (ViewModelCollector 7) sets it. */
    var currencyFormat: AccountEntity = AppConstants.defaultAccount

    /** The period (the book's current fiscal year is set with the book); all time stays as chosen. */
    var dateRange: Pair<Long, Long>
        get() = rangeMillis
        set(value) { rangeMillis = value }

    /** The holiday dates (millis) that the fiscal year range skips. */
    val accountTitlesFlow: MutableStateFlow<ArrayList<Long>> get() = accountTitles

    init {
        viewModelScope.launch { settingsRepository.selectedAccountFlow().collect(ViewModelCollector(7, this@ExportViewModel)) }
    }

    /** The first commit's older export helpers' names for the state above. */
    var allEntries: List<DailyDataWithCategoryBank>
        get() = allTimes
        set(value) { allTimes = value.toMutableList() }
    var period: Pair<Long, Long>
        get() = rangeMillis
        set(value) { rangeMillis = value }
    val allPeriod: MutableStateFlow<Boolean> get() = isAllTime

    /** Sets a flag such as [allPeriod] (the first commit's period result listener calls it so). */
    fun MutableStateFlow<Boolean>.setChecked(checked: Boolean) {
        value = checked
    }

    var ascending: Boolean
        get() = !desc
        set(value) { desc = !value }
    var typeFilter: Int
        get() = typeIndex
        set(value) { typeIndex = value }

    fun rebuildRows(ignoreTypeAndOrder: Boolean) = buildRows(ignoreTypeAndOrder)

    /** The rows written in 1000-row PDF chunks and merged into one file (createSingleFile). */
    fun exportInChunks(onFinished: (File?) -> Unit) = createSingleFile(onFinished)

    /** The export file's name for [format] (the user's file name when one was handed over). */
    fun buildFileName(format: ExportFormat): String = buildExportFileName(format)

    /** The base name of the temporary PDF chunk files. */
    fun buildExportName(): String = buildFileName()

    /** Writes [rows] as PDF chunk files of 1000 rows in [baseDir]; empty when one failed. */
    suspend fun writeChunkFiles(rows: List<DailyDataExport>, baseDir: String): List<File> = writeChunks(rows.chunked(1000), baseDir)

    /** Merges the chunk files into [out]. */
    fun mergePdf(chunkFiles: List<File>, out: File) = writePdf(chunkFiles, out)
}
