package app.transactionsearch

import com.fenbevik.lorrafen.ui.report.transactionsearch.TransactionSearchViewModel

/** The launch block of the entry dialogs' confirm step on the search lists; the continuation is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SearchLoadCoroutine(vm: TransactionSearchViewModel, id: Long, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { vm.loadSearchSession(id) }
