package app.view

import android.view.View
import android.widget.TextView

/** Shows the text view only when it has text. */
fun TextView.showIfNotEmpty() {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
