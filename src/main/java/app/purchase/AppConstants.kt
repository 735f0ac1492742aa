package app.purchase

import app.bankaccount.BankAccountEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.R
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import java.util.Currency
import java.util.Locale

/**
 * The app's constants: the first-run data that DBViewModel seeds (loadData) and seeds again after
 * clearing (clearData), and the file-size units.
 */
object AppConstants {
    // The default book: id 1, selected, every other field at its default (DBViewModel.createDefaultAccount).
    @JvmField
    var defaultAccount: AccountEntity = AccountEntity(id = 1L, name = "本帳簿", selected = 1)

    // One "add a category" row per entry type, indexed by the input type (0 expense, 1 income): ids -1
    // and -2 (InputFragment.submit takes them as no category) at index -1 (CategoryAdapter draws it as
    // the add row, ListCategoryCallback opens a new category from it, and the icon grid shows it as its
    // last cell, 追加). The code holds no other default categories.
    @JvmStatic
    val defaultCategories: List<CategoryEntity> = listOf(
        CategoryEntity(-1L, "追加", "ic_categorydefault", "9E9E9E", 0, -1),
        CategoryEntity(-2L, "追加", "ic_categorydefault", "9E9E9E", 1, -1)
    )

    // The default book's bank accounts, indexed by the input type as a new book's are
    // (CreateDefaultAccountAction): cash (現金) for expenses (id 1, type 0) and for income (id 2, type 1).
    @JvmStatic
    val defaultDailyData: List<BankAccountEntity> = listOf(BankAccountEntity(1L, 0, 1L), BankAccountEntity(2L, 1, 1L))

    /**
     * Units for AppUtils.formatFileSize, one step per division by 1024 starting from bytes.
     */
    @JvmField
    val fileSizeUnits = arrayOf("B", "KB", "MB", "GB", "TB")

    /** The 17 account-book theme styles, in the order of R.array.theme_name; a book's themIndex indexes it. */
    @JvmStatic
    val themes: List<Int> = listOf(
        R.style.Theme1, R.style.Theme2, R.style.Theme3, R.style.Theme4, R.style.Theme5, R.style.Theme6,
        R.style.Theme7, R.style.Theme8, R.style.Theme9, R.style.Theme10, R.style.Theme11, R.style.Theme12,
        R.style.Theme13, R.style.Theme14, R.style.Theme15, R.style.Theme16, R.style.Theme17
    )

    /** The category colours offered when a category is added, as hex without '#'. */
    @JvmStatic
    val colors: List<String> = listOf(
        "F44336", "E91E63", "9C27B0", "673AB7", "3F51B5", "2196F3", "03A9F4", "00BCD4", "009688", "4CAF50",
        "8BC34A", "CDDC39", "FFEB3B", "FFC107", "FF9800", "FF5722", "795548", "9E9E9E", "607D8B"
    )

    /** The currency amounts are shown in until a book's own is known. */
    @JvmStatic
    val defaultCurrency: Currency = Currency.getInstance(Locale.JAPAN)

    // The header rows of the backup CSV sections: the table's columns, in the order exportCsv writes
    // and addParsedRow reads them.
    @JvmField
    val dailyDataHeader = arrayOf("id", "date", "money", "memo", "categoryId", "bankAccountId", "accountId", "type", "fixedCostId", "delete")
    @JvmField
    val categoryHeader = arrayOf("id", "name", "icon", "color", "type", "index")
    @JvmField
    val memoHeader = arrayOf("id", "template", "type", "accountId", "index")
    @JvmField
    val fixedCostHeader = arrayOf("id", "startDate", "endDate", "title", "money", "categoryId", "bankAccountId", "accountId", "frequency", "type", "lastInsertToDailyData", "dayOffOption")
    @JvmField
    val bankAccountHeader = arrayOf("id", "name", "type", "accountId", "index")
    @JvmField
    val accountHeader = arrayOf("id", "name", "dayStartMonth", "monthStartYear", "dayStartCalendar", "startDateOfMonthOption", "themIndex", "initBalance", "isBalanceVisible", "currency", "selected")

    /** The blank row that separates two sections. */
    @JvmField
    val emptyRow = arrayOf("")
}
