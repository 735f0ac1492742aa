/*
 * Deletes one record entry through the record repository on the IO dispatcher, suspending until it
 * returns.
 */
package app.ui.listeners

import app.dailydata.DailyDataEntity
import com.fenbevik.lorrafen.ui.input.InputViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InputViewModel.deleteEntryCoroutine(entry: DailyDataEntity) {
    withContext(Dispatchers.IO) {
        recordRepository.deleteEntry(entry)
    }
}
