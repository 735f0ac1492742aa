package lorrafen.viewmodel.factory

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Hilt's FragmentComponentManager under the name the fragment bases use. */
class ComponentHolder(fragment: Fragment) : FragmentComponentManager(fragment) {
    fun getComponent(): Any = generatedComponent()

    companion object {
        @JvmStatic
        fun activityOf(context: Context): Context = findActivity(context)
    }
}
