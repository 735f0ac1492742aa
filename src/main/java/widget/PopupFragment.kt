package widget

import androidx.fragment.app.Fragment

/** A fragment shown over the screens; Back closes it through its listener instead of leaving. */
open class PopupFragment : Fragment() {
    fun interface Listener {
        fun onClose()
    }

    var listener: Listener? = null
}
