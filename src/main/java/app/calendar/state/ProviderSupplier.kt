/*
 * Calls a zero-argument source and checks or narrows what it returns, according to kind. Most
 * kinds cast the result to ViewModelStoreOwner, kind 10 admits only a preferences_pb file, and any
 * unmatched kind expects a List.
 */
package app.calendar.state

import androidx.lifecycle.ViewModelStoreOwner
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

class ProviderSupplier(
    val source: Function0<Any?>,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * source is invoked on every call with no caching, so any work it does is repeated each time.
     */
    override fun invoke(): Any? = when (kind) {
        // A result that is not a ViewModelStoreOwner fails here with ClassCastException; otherwise
        // the object is returned as is.
        0 -> source.invoke() as ViewModelStoreOwner
        1 -> source.invoke() as ViewModelStoreOwner
        2 -> source.invoke() as ViewModelStoreOwner
        3 -> source.invoke() as ViewModelStoreOwner
        4 -> source.invoke() as ViewModelStoreOwner
        5 -> source.invoke() as ViewModelStoreOwner
        6 -> source.invoke() as ViewModelStoreOwner
        7 -> source.invoke() as ViewModelStoreOwner
        8 -> source.invoke() as ViewModelStoreOwner
        9 -> source.invoke() as ViewModelStoreOwner
        10 -> {
            // Only files carrying the preferences_pb extension are accepted.
            val file = source.invoke() as File
            val extension = file.extension
            // File.extension is the text after the last dot, so settings.preferences_pb passes
            // while a.preferences_pb.bak fails with IllegalStateException.
            if (extension != "preferences_pb") {
                val message =
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                throw java.lang.IllegalStateException(message.toString())
            }
            file
        }
        11 -> source.invoke() as ViewModelStoreOwner
        12 -> source.invoke() as ViewModelStoreOwner
        13 -> source.invoke() as ViewModelStoreOwner
        14 -> source.invoke() as ViewModelStoreOwner
        15 -> source.invoke() as ViewModelStoreOwner
        16 -> source.invoke() as ViewModelStoreOwner
        17 -> source.invoke() as ViewModelStoreOwner
        18 -> source.invoke() as ViewModelStoreOwner
        19 -> source.invoke() as ViewModelStoreOwner
        else -> try {
            // Only a SSLPeerUnverifiedException thrown by source becomes an empty list. Any other
            // exception, or a non-List result, propagates to the caller.
            source.invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
    }
}
