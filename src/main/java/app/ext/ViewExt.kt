package app.ext

import android.view.View

/** Hides the view without keeping its space (View.GONE). */
fun View.gone() {
    visibility = View.GONE
}
