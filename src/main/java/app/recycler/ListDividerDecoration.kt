package app.recycler

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration

/** A vertical list's divider whose drawable the theme sets. */
class ListDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    var divider: Drawable?
        get() = drawable
        set(value) {
            if (value != null) setDrawable(value)
        }
}
