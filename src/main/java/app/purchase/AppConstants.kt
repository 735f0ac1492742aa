package app.purchase

import app.bankaccount.BankAccountEntity
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity

/**
 * The first-run data that DBViewModel seeds (loadData) and seeds again after clearing (clearData).
 */
object AppConstants {
    // The default book: id 1, selected, every other field at its default (DBViewModel.createDefaultAccount).
    @JvmStatic
    var defaultAccount: AccountEntity = AccountEntity(id = 1L, name = "\u672c\u5e33\u7c3f", selected = 1)

    // One category per entry type, indexed by the input type (0 expense, 1 income); the code holds no
    // other default categories.
    @JvmStatic
    val defaultCategories: List<CategoryEntity> = listOf(
        CategoryEntity(1L, "\u652f\u51fa", "ic_categorydefault", "9E9E9E", 0, 1),
        CategoryEntity(2L, "\u53ce\u5165", "ic_categorydefault", "9E9E9E", 1, 1)
    )

    // The default bank account of the default book: cash (現金) at position 1.
    @JvmStatic
    val defaultDailyData: List<BankAccountEntity> = listOf(BankAccountEntity(1L, 0, 1L))
}
