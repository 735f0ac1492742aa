package app.sessions

/** Reflection data of the delegated property of this file. */
class SessionDataStoreProperties {
    companion object {
        /**
         * JvmField exposes this as a plain static field.
         */
        @JvmField
        val properties: Array<X5.h_2> =
            arrayOf(kotlin.jvm.internal.n_2(SessionDataStoreProperties::class.java))
    }
}
