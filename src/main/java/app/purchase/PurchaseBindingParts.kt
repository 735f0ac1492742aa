package app.purchase

import android.view.View
import app.memo.binding.DialogBinding
import app.memo.binding.ListHeaderBinding

/** The rating dialog's row of stars: the dialog binding's bound view. */
internal val DialogBinding.clStar: View
    get() = view

/** The header's inner binding (a GraphHeaderBinding for the year header). */
internal val ListHeaderBinding.content: Any
    get() = headerContent
