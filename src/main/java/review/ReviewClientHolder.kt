/*
 * Hilt calls savedStateHandle and viewModelLifecycle on this builder and then build(); each setter
 * records its argument and returns the same builder so the calls can chain, and every build() call
 * creates a new DaoProviders from the singleton and scoped components.
 */
package review

import androidx.lifecycle.SavedStateHandle
import app.di.DaoProviders
import app.di.ScopedComponent
import app.di.SingletonComponent
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * Hilt's builder of the view-model component: each build gives a new DaoProviders over the
 * singleton and retained components.
 */
class ReviewClientHolder(
    @JvmField val singletonComponent: SingletonComponent,
    @JvmField val scopedComponent: ScopedComponent,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : ViewModelComponentBuilder {
    /**
     * Stays null until Hilt calls savedStateHandle(); a later call replaces the earlier handle.
     */
    var savedStateHandle: SavedStateHandle? = null
    var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = apply { viewModelLifecycle = lifecycle }

    override fun build(): ViewModelComponent = DaoProviders(singletonComponent, scopedComponent)
}
