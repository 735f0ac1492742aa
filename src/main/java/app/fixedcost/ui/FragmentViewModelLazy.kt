/*
 * Returns either the owner's ViewModelStore (for kinds 0, 2, 4 and 6) or its default creation
 * extras (for any other kind). An owner without a default factory gives CreationExtras.Empty. The
 * lazy owner is resolved only when this is invoked.
 */
package app.fixedcost.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelLazy(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 2, 4, 6 -> viewModelLazy.value.viewModelStore
        else -> viewModelLazy.value.let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    }
}
