/*
 * Supplies, for a lazily resolved owner, either its ViewModelStore or its default CreationExtras,
 * the values androidx.lifecycle's ViewModelProvider takes alongside a factory. Each even kind from
 * 0 to 28 returns the store. Every odd kind, and any number outside those handled, returns the
 * extras. Reading lazyOwner.value runs the Lazy initializer on first use, so suppliers sharing one
 * Lazy resolve the same owner.
 */
package app.calendar.state

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * lazyOwner must yield a ViewModelStoreOwner. Anything else fails with a ClassCastException on
 * invoke, not at construction.
 */
class CreationExtrasSupplier(
    val lazyOwner: Lazy<*>,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds come in pairs, e.g. 0 and 1 or 14 and 15, with the even one giving the store and the
     * odd one the extras. Each call reads the owner through the Lazy.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        1 -> {
            // Owners that do not implement HasDefaultViewModelProviderFactory have no default
            // extras, so CreationExtras.Empty, which holds no entries, is returned.
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        // Kind 2 behaves exactly as kind 0, and the even branches from here to 28 do not differ
        // from one another.
        2 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        3 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        4 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        5 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        6 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        7 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        8 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        9 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        10 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        11 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        12 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        13 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        14 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        15 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        16 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        17 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        18 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        19 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        20 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        21 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        22 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        23 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        24 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        25 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        26 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        27 -> {
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }

        // 28 is the last even kind handled. A kind of 30 or higher, like any negative kind, falls
        // to the extras branch below.
        28 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        else -> {
            // Covers 29 and every other unmatched kind, returning Empty for owners that lack
            // default extras.
            val owner = lazyOwner.value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
