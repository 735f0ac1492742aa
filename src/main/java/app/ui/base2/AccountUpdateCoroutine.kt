/*
 * Inline suspend extension that passes an account to dataSource.saveAll, so it must be called from
 * a coroutine.
 */
package app.ui.base2

import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.setting.general.GeneralSettingViewModel

suspend inline fun GeneralSettingViewModel.updateAccount(
    newAccount: AccountEntity
) {
    dataSource.saveAll(newAccount)
}
