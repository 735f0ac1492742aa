package app.tabs

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout

/** A page whose inner tab bar reports its selections to it (TabChangeListener kind 1). */
abstract class TabPageFragment : Fragment() {
    abstract fun handleTabSelected(tab: TabLayout.Tab)
}
