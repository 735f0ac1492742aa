package app.datapicker.ui

import com.fenbevik.lorrafen.ui.setting.CustomItemSetting

/** A setting row's shown value (its description text), as the export callback reads and writes it. */
internal var CustomItemSetting.content: String
    get() = getContent()
    set(value) = setContent(value)

/** The book's id as the export's loader reads it (null for a book not yet stored). */
internal val app.data.dao.AccountEntity.accountId: Long? get() = id
