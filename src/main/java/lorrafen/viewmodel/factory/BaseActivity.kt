package lorrafen.viewmodel.factory

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * A Hilt fragment's context: it wraps Hilt's fragment context wrapper, so the fragment's views
 * inflate through the fragment's component and its activity is found through it.
 */
class BaseActivity : ContextWrapper {
    constructor(base: Context?, fragment: Fragment) : super(FragmentComponentManager.createContextWrapper(base, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) : super(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
