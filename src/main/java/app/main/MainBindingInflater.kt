/*
 * Inflates the root layout with no parent, which is why InflateParams is suppressed, and wraps it
 * in RootLayoutBinding. The root must be a ConstraintLayout, or the cast throws.
 */
package app.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.memo.binding.RootLayoutBinding

@SuppressLint("InflateParams")
val MainBindingInflater: (LayoutInflater) -> RootLayoutBinding = { layoutInflater ->
    val view = layoutInflater.inflate(2131492892, null, false)
        ?: throw NullPointerException("rootView")
    RootLayoutBinding(view as ConstraintLayout)
}
