package categoryyear

import app.data.dao.AccountEntity
import app.report.categoryyear.loadDailyData
import com.fenbevik.lorrafen.ui.report.categoryyear.CategoryAllYearViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the account's entries into the all-year category view model's year pages (loadDailyData). */
class LoadAccountData(
    private val viewModel: CategoryAllYearViewModel,
    private val account: AccountEntity,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadDailyData(account)
    }
}
