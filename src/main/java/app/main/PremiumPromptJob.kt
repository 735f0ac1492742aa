package app.main

import com.fenbevik.lorrafen.ui.main.MainViewModel

/**
 * The premium prompt, once MainActionCallback (2) found it due: MainActivity answers premiumPrompt
 * by opening the recurring plan screen (ActionRunnable 5). completion is the launch's, unused.
 */
class PremiumPromptJob(private val viewModel: MainViewModel, completion: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.premiumPrompt.emit(true)
    }
}
