/*
 * Signals an update by emitting true on the view model's isUpdating flow.
 */
package app.main

import com.fenbevik.lorrafen.ui.main.MainViewModel

class NotifyUpdateJob(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.isUpdating.emit(true)
    }
}
