/*
 * Marks each received account as selected in the fragment's adapter and refreshes the list.
 */
package app.accountbook.collector

import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 口座選択状態の変更を処理する FlowCollector
 */
class AccountSelectionCollector(
    private val fragment: AccountListFragment
) : FlowCollector<AccountEntity> {
    override suspend fun emit(value: AccountEntity) {
        // 口座一覧を再表示
        fragment.accountListAdapter.apply {
            // The selection is set before update() so that the redraw reflects the new account.
            selectedAccount = value
            update()
        }
    }
}
