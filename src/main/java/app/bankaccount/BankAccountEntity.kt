package app.bankaccount

import java.io.Serializable

/**
 * id may be null. A row whose id column is NULL maps to null here.
 */
data class BankAccountEntity(
    val id: Long?,
    val name: String,
    val type: Int,
    val accountId: Long,
    val index: Int
) : Serializable {

    // Defaults to the cash account name at position 1.
    constructor(id: Long?, type: Int, accountId: Long) : this(
        id = id,
        name = "現金",
        type = type,
        accountId = accountId,
        index = 1
    )
}
