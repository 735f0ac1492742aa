package app.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ActivityMainBinding

/**
 * Inflates with a null parent, so no parent layout params apply. The root must be a
 * ConstraintLayout or the cast throws.
 */
@SuppressLint("InflateParams")
val MainBindingInflater: (LayoutInflater) -> ActivityMainBinding = { layoutInflater ->
    val view = layoutInflater.inflate(2131492892, null, false)
        ?: throw NullPointerException("rootView")
    ActivityMainBinding(view as ConstraintLayout)
}
