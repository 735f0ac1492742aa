/*
 * Inserts one entry through the record repository on the IO dispatcher, suspending until it
 * returns.
 */
package app.ui.listeners

import app.dailydata.DailyDataEntity
import com.fenbevik.lorrafen.ui.input.InputViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InputViewModel.saveEntryCoroutine(entry: DailyDataEntity){
    withContext(Dispatchers.IO) {
        recordRepository.insertEntry(entry)
    }
}
