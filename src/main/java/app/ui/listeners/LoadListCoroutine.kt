/*
 * Emits tags to the memo repository for input type 1, and history for every other type.
 */
package app.ui.listeners

import com.fenbevik.lorrafen.ui.input.InputViewModel

suspend fun InputViewModel.loadListCoroutine() {
    if (inputType == 1)
        memoRepository.emit(tags)
    else
        memoRepository.emit(history)
}
