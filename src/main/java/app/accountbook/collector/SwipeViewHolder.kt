package app.accountbook.collector

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.setting.accountingbook.AccountListViewModel

/**
 * The swipe state of the account-book list that ActionLambda 4 and 5 read: the list that holds the
 * rows ([parentView]) and the row left open ([openedView], null while every row is closed).
 */
class SwipeViewHolder {
    var parentView: ViewGroup? = null
    var openedView: View? = null

    /** Slides [view] back to its closed place; it is no longer the open row. */
    fun close(view: View) {
        view.animate().translationX(0f).start()
        if (openedView === view) {
            openedView = null
        }
    }
}

/** A row of the account-book list, as ActionLambda 4 compares it with the open row. */
typealias SwipeItemData = RecyclerView.ViewHolder

/** The launch block of the book save ActionLambda 5 starts; the continuation is unused. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SaveAccountAction(model: AccountListViewModel, account: AccountEntity, continuation: kotlin.coroutines.Continuation<*>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { SaveAccountAction(model, account).run() }
