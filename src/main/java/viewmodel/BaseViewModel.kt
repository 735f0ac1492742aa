package viewmodel

/**
 * The plain base of the app's view models.
 */
open class BaseViewModel : androidx.lifecycle.ViewModel()
