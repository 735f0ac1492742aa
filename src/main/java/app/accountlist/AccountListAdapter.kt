package app.accountlist

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AccountEntity

/** What the account-book list reports back to its screen (AccountListFragment). */
interface AccountListListener {
    /** A row's delete action: the screen confirms and deletes the book. */
    fun confirmAccountAction(account: AccountEntity)
}

/**
 * The account books of the Settings tab's list, one row each with its name; the selected book is
 * marked. A long press on a row asks [label] to delete that book.
 */
class AccountListAdapter(private val context: Context) : RecyclerView.Adapter<AccountListAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var label: AccountListListener? = null
    var selectedAccount: AccountEntity? = null
    var items: List<AccountEntity> = emptyList()
        private set

    fun submitList(accounts: List<AccountEntity>) {
        items = accounts
        update()
    }

    fun update() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(context).apply { setPadding(48, 36, 48, 36); textSize = 16f })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = items[position]
        holder.text.text = if (account.id != null && account.id == selectedAccount?.id) "✓ ${account.name}" else account.name
        holder.text.setOnLongClickListener { label?.confirmAccountAction(account); true }
    }
}
