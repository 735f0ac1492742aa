package app.purchase

import app.bankaccount.BankAccountEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity

/**
 * The app's constants: the first-run data that DBViewModel seeds (loadData) and seeds again after
 * clearing (clearData), and the file-size units.
 */
object AppConstants {
    // The default book: id 1, selected, every other field at its default (DBViewModel.createDefaultAccount).
    @JvmStatic
    var defaultAccount: AccountEntity = AccountEntity(id = 1L, name = "本帳簿", selected = 1)

    // One category per entry type, indexed by the input type (0 expense, 1 income); the code holds no
    // other default categories.
    @JvmStatic
    val defaultCategories: List<CategoryEntity> = listOf(
        CategoryEntity(1L, "支出", "ic_categorydefault", "9E9E9E", 0, 1),
        CategoryEntity(2L, "収入", "ic_categorydefault", "9E9E9E", 1, 1)
    )

    // The default bank account of the default book: cash (現金) at position 1.
    @JvmStatic
    val defaultDailyData: List<BankAccountEntity> = listOf(BankAccountEntity(1L, 0, 1L))

    /**
     * Units for AppUtils.formatFileSize, one step per division by 1024 starting from bytes.
     */
    @JvmField
    val fileSizeUnits = arrayOf("B", "KB", "MB", "GB", "TB")
}
