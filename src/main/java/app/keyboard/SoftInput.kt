package app.keyboard

import android.view.View
import android.widget.TextView

/** Lets a focused text field open the system keyboard again. */
fun View.enableSoftInputOnFocus() {
    (this as? TextView)?.showSoftInputOnFocus = true
}

/** Keeps the system keyboard closed when the text field gets focus (the calculator is used). */
fun View.disableSoftInputOnFocus() {
    (this as? TextView)?.showSoftInputOnFocus = false
}
