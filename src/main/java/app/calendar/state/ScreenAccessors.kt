package app.calendar.state

/** The account-book list's view model under the name ActionLambda 5 reads. */
val com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment.accountListViewModel
    get() = viewModel

private val swipeStates = java.util.WeakHashMap<com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment, app.accountbook.collector.SwipeViewHolder>()

/** The account-book list's swipe state (one per screen instance), which ActionLambda 5 closes before a save. */
val com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListFragment.swipeViewHolder: app.accountbook.collector.SwipeViewHolder
    get() = swipeStates.getOrPut(this) { app.accountbook.collector.SwipeViewHolder() }
