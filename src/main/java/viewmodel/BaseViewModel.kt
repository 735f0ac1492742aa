package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Common base of the app's view models. The subclasses use only what ViewModel gives them
 * (viewModelScope), so it adds nothing of its own.
 */
open class BaseViewModel : ViewModel()
