package collect

import dagger.internal.LazyClassKeyMap

/** The view-model key set Hilt hands to its factory: each class name maps to true. */
object KeySet {
    @JvmStatic
    fun of(vararg classNames: String): Map<Class<*>, Boolean> = LazyClassKeyMap.of(classNames.associateWith { true })
}
