// Copies of library internals R8 merged into AppUtils: kotlin/kotlinx coroutines (startUndispatched, createCoroutine, intercepted), okio (isUtf8LeadByte, awaitTimedOutNode), okhttp (isMethodWithBody, tlsVersionFromJavaName), androidx.core PathParser (path parsing), Guava (requireNonNegative), AppCompat/Material resource loading (colour state lists, drawables), androidx.customview ViewDragHelper.Callback, emoji2 view helper, Play services Api client builder.
package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StyleableRes
import app.bankaccount.FirebaseAnalyticsWrapper
import app.collections.CollectionsIndexUtils
import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.data.database.category.CategoryEntity
import app.navigation.NavController
import app.network.TlsVersion
import app.purchase.AppConstants
import app.purchase.CurrencyUnit
import app.purchase.DecimalFormatMode
import app.resources.DrawableLoader
import app.util.api.ApiClient
import app.util.api.ClientSettings
import app.util.api.ConnectionCallbacks
import app.util.api.OnConnectionFailedListener
import app.util.drag.DragState
import app.util.path.PathSegment
import app.util.timeout.AsyncTimeoutNode
import coroutine.BaseContinuationImpl
import coroutine.BuildersKt
import coroutine.CompletedExceptionally
import coroutine.ContextContinuationImpl
import coroutine.ContinuationImpl
import coroutine.CoroutineDispatcher
import coroutine.CoroutineSingletons
import coroutine.InterceptedContinuation
import coroutine.RestrictedContinuationImpl
import coroutine.ScopeCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import java.io.IOException
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds standalone helpers in the companion and an abstract callback contract on the instance. The
 * companion parses SVG-style path data into PathSegment arrays (parsePathData splits the text,
 * createPath hands the segments to PathSegment.appendTo, sameNodeTypes and deepCopyNodes compare
 * and copy them), runs and wraps coroutine continuations, waits on the AsyncTimeoutNode queue,
 * maps TLS protocol names, and loads colour lists and drawables by trying the attribute's resource
 * id before its plain value. The only shared state touched is the AsyncTimeoutNode queue, which
 * awaitTimedOutNode reads and unlinks, and the intercepted field cached on each continuation. The
 * instance part pairs abstract drag, state, visibility and error hooks with a few no-op or zero
 * defaults, and createClient forwards to buildClient, so it throws unless buildClient is
 * overridden.
 */
abstract class AppUtilsLibraryParts {
    companion object {
        /**
         * The match is exact and case-sensitive: only "GET" and "HEAD" count as bodiless, so
         * "get", "POST" or an empty string all return true.
         */
        fun isMethodWithBody(method: String): Boolean = method !in listOf("GET", "HEAD")

        /**
         * Calls block directly on the current thread with completion first and context second, so
         * no dispatcher is involved. A thrown exception becomes a CompletedExceptionally result
         * instead of escaping. A suspended block makes the method return COROUTINE_SUSPENDED, and
         * the coroutine finishes later; any other result goes through context.afterResume.
         */
        fun <T> startUndispatched(
            context: ScopeCoroutine,
            completion: ScopeCoroutine,
            block: Function2<ScopeCoroutine, ScopeCoroutine, T>
        ): Any? {
            val result = try {
                block.invoke(completion, context)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            val state = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result !== state) {
                val state2 = context.afterResume(result)
                // When afterResume returns MARKER, the method falls through and also returns
                // COROUTINE_SUSPENDED. Any other state is either rethrown as its cause or
                // unwrapped into the plain value.
                if (state2 !== BuildersKt.MARKER) {
                    if (state2 is CompletedExceptionally) throw state2.cause
                    return BuildersKt.unwrap(state2)
                }
            }
            return state
        }

        /**
         * Bytes are signed, so this is false only for 0x80..0xBF (-128..-65), the UTF-8
         * continuation bytes. For example, 0x41 (65) and 0xC3 (-61) are true, but 0xA9 (-87) is
         * false.
         */
        fun Byte.isUtf8LeadByte(): Boolean = this > -65

        // Returns the head itself when the queue stayed empty for the idle period,
        // null when it had to wait, otherwise the timed out node
        @Throws(InterruptedException::class)
        fun awaitTimedOutNode(): AsyncTimeoutNode? {
            // AsyncTimeoutNode.head must be set before the call. Only the node right after head is
            // checked, so this relies on that node having the earliest timeoutAt.
            val node = AsyncTimeoutNode.head!!.next
            val startNs = System.nanoTime()

            if (node == null) {
                // With an empty queue it waits up to IDLE_TIMEOUT_MILLIS. Head is returned only if
                // the queue is still empty and the full idle period has passed. An early wake-up,
                // such as one caused by a new node, gives null, and the caller must call again.
                AsyncTimeoutNode.condition.await(
                    AsyncTimeoutNode.IDLE_TIMEOUT_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                return if (AsyncTimeoutNode.head!!.next == null
                    && (System.nanoTime() - startNs) >= AsyncTimeoutNode.IDLE_TIMEOUT_NANOS
                ) {
                    AsyncTimeoutNode.head
                } else {
                    null
                }
            }

            // Example: timeoutAt 5_000_000 ns past startNs waits 5 ms, then returns null without
            // unlinking, so the next call rechecks the front. Zero or a negative wait means the
            // node is already due.
            val waitNs = node!!.timeoutAt - startNs

            if (waitNs > 0) {
                AsyncTimeoutNode.condition.await(waitNs, TimeUnit.NANOSECONDS)
                return null
            }

            // Unlinks the due node from the front and clears its next link, so it no longer points
            // into the queue.
            AsyncTimeoutNode.head!!.next = node.next
            node.next = null
            return node
        }

        fun sameNodeTypes(
            a: Array<PathSegment>?,
            b: Array<PathSegment>?
        ): Boolean {
            // Null on either side, even both, gives false. Arrays of different lengths never
            // match.
            if (a == null || b == null) return false
            if (a.size != b.size) return false

            for (i in a.indices) {
                // Only the command letter and the count of numbers are compared, not the values
                // themselves. For example, "M1 2" and "M3 4" match, but "M1 2" and "L1 2" do not.
                if (a[i].command != b[i].command ||
                    a[i].values.size != b[i].values.size
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * Zero passes. With name "count", -1 throws "count cannot be negative but was: -1".
         */
        fun requireNonNegative(value: Int, name: String) {
            if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
        }

        /**
         * Returns a new array of length unusedEnd, with the first min(unusedEnd, size) values
         * copied and any rest left at zero. For example, [1,2,3,0,0] with 3 gives [1,2,3].
         * parsePathData uses this to cut its oversized buffer down to the numbers actually read.
         */
        fun FloatArray.truncateFloats(unusedEnd: Int): FloatArray {
            if (unusedEnd < 0) throw IllegalArgumentException()
            if (size < 0) throw ArrayIndexOutOfBoundsException()
            return copyInto(
                FloatArray(unusedEnd),
                endIndex = minOf(unusedEnd, size)
            )
        }

        /**
         * A lambda that is already a BaseContinuationImpl builds its own continuation through
         * create. Other functions are wrapped, with a lighter wrapper when the completion has no
         * context.
         */
        fun <T> (Function2<T, Continuation<Any?>, Any?>).createCoroutine(
            receiver: T,
            completion: Continuation<Any?>
        ): Continuation<Any?> =
            if (this is BaseContinuationImpl)
                create(completion, receiver)
            else {
                val context = completion.context
                if (context === EmptyCoroutineContext)
                    RestrictedContinuationImpl(completion, this, receiver)
                else
                    ContextContinuationImpl(completion, context, this, receiver)
            }

        // Splits path data into segments of a command letter and its numbers
        fun parsePathData(str: String): Array<PathSegment> {
            val list = mutableListOf<PathSegment>()
            var start = 0
            // start marks where the current command begins and end scans ahead. end starts at 1
            // because the first character is taken as the first command's letter.
            var end = 1

            while (end < str.length) {
                while (end < str.length) {
                    val ch = str[end]
                    // Each product is zero or negative only when ch lies within A..Z or a..z
                    // inclusive. The scan therefore stops at any letter except e/E, which stay
                    // inside numbers as exponents. For example, 'L' stops it, but '5' and 'e' do
                    // not.
                    if (((ch.minus('Z') * ch.minus('A')) <= 0 ||
                                (ch.minus('z') * ch.minus('a')) <= 0) &&
                        ch != 'e' && ch != 'E'
                    ) break
                    end++
                }

                // Trims spaces and control characters (anything at or below ' ') around the
                // command.
                val cmdString = str.substring(start, end).trim { it <= ' ' }

                if (cmdString.isNotEmpty()) {
                    val values = when (cmdString[0]) {
                        'z', 'Z' -> FloatArray(0)
                        else -> try {
                            // Each number takes at least one character, so the command's length is
                            // an upper bound on how many numbers it holds.
                            val floats = FloatArray(cmdString.length)
                            var count = 0
                            var startPosition = 1

                            // startPosition begins at 1 to skip the command letter.
                            while (startPosition < cmdString.length) {
                                var currentIndex = startPosition
                                var isExponential = false
                                var secondDot = false
                                var isSeparator = false
                                var endWithNegOrDot = false

                                while (currentIndex < cmdString.length) {
                                    val isPrevExponential = isExponential
                                    isExponential = false

                                    when (cmdString[currentIndex]) {
                                        ' ', ',' -> isSeparator = true
                                        '-' -> {
                                            // A '-' at the start of a number or right after e/E is
                                            // a sign. Anywhere else it ends the current number and
                                            // begins the next one.
                                            if (currentIndex != startPosition && !isPrevExponential) {
                                                isSeparator = true
                                                endWithNegOrDot = true
                                            }
                                        }

                                        '.' -> {
                                            // secondDot is set by the first dot. A later dot ends
                                            // the number, so "0.5.5" yields 0.5 and .5.
                                            if (!secondDot) {
                                                secondDot = true
                                            } else {
                                                isSeparator = true
                                                endWithNegOrDot = true
                                            }
                                        }

                                        'e', 'E' -> isExponential = true
                                    }

                                    if (isSeparator) break
                                    currentIndex++
                                }

                                // Repeated separators such as ", " leave empty runs, and those add
                                // nothing.
                                if (startPosition < currentIndex) {
                                    floats[count] =
                                        cmdString.substring(startPosition, currentIndex).toFloat()
                                    count++
                                }

                                // A '-' or a second '.' also starts the next number
                                startPosition =
                                    if (endWithNegOrDot) currentIndex else currentIndex + 1
                            }

                            // Example: "M-1.5.5-2e-3" yields -1.5, .5 and -2e-3, so count is 3 and
                            // the 12-slot buffer is cut to 3.
                            floats.truncateFloats(count)
                        } catch (e: NumberFormatException) {
                            // A malformed number is rethrown with the whole command text in the
                            // message.
                            throw RuntimeException("error in parsing \"$cmdString\"", e)
                        }
                    }

                    list += (PathSegment(cmdString.first(), values))
                }

                // The next command begins at the letter that stopped the scan.
                start = end
                end++
            }

            // The loop exits before handling a command letter in the last position. For example,
            // "M10,20L30 40z" yields "M10,20" and "L30 40" in the loop, and 'z' is added here. An
            // empty string adds nothing, and a one-letter string adds only that letter.
            if (end - start == 1 && start < str.length) {
                list += (PathSegment(str[start], FloatArray(0)))
            }

            return list.toTypedArray()

        }

        fun createPath(pathData: String): Path {
            val path = Path()
            val pathSegments = parsePathData(pathData)
            try {
                // Errors from parsePathData are thrown unwrapped before this try. Only failures
                // while appending to the Path get wrapped with the full path text.
                PathSegment.appendTo(pathSegments, path)
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $pathData", e)
            }
            return path
        }

        fun deepCopyNodes(sourceNodes: Array<PathSegment>): Array<PathSegment> {
            // Each element is built with PathSegment's one-argument constructor from the source
            // segment at the same index, so the result keeps the same order and length.
            return Array(sourceNodes.size) { PathSegment(sourceNodes[it]) }
        }

        fun tlsVersionFromJavaName(javaName: String): TlsVersion {
            // Takes the standard Java protocol names, such as those from SSLSocket. Anything else,
            // for example "TLSv1.4" or "tlsv1.2", throws.
            return when (javaName) {
                "TLSv1.3" -> TlsVersion.TLS_1_3
                "TLSv1.2" -> TlsVersion.TLS_1_2
                "TLSv1.1" -> TlsVersion.TLS_1_1
                "TLSv1" -> TlsVersion.TLS_1_0
                "SSLv3" -> TlsVersion.SSL_3_0
                else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }

        fun resolveColorStateList(
            context: Context,
            attributes: FirebaseAnalyticsWrapper,
            @StyleableRes index: Int
        ): ColorStateList? {
            // The attribute's resource id is tried first through
            // CollectionsIndexUtils.getColorStateList. If the attribute is absent, its id is
            // ID_NULL, or the helper returns null, attributes.fallbackColorStateList(index)
            // decides.
            val typedArray = attributes.typedArray
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    val appCompatDrawable =
                        CollectionsIndexUtils.getColorStateList(context, resourceId)
                    if (appCompatDrawable != null) {
                        return appCompatDrawable
                    }
                }
            }
            return attributes.fallbackColorStateList(index)
        }

        fun readColorStateList(
            context: Context,
            array: TypedArray,
            @StyleableRes index: Int
        ): ColorStateList? {
            // Same order as resolveColorStateList. An inline colour such as #ff0000 has no
            // resource id, so it falls through to TypedArray.getColorStateList, which gives null
            // for an undefined attribute.
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    val appCompatDrawable =
                        CollectionsIndexUtils.getColorStateList(context, resourceId)
                    if (appCompatDrawable != null) {
                        return appCompatDrawable
                    }
                }
            }

            return array.getColorStateList(index)
        }

        fun readDrawable(
            context: Context,
            array: TypedArray,
            @StyleableRes index: Int
        ): Drawable? {
            // Tries DrawableLoader with the resource id first. An inline value, or a null result
            // from the loader, falls back to TypedArray.getDrawable.
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    val appCompatDrawable = DrawableLoader.loadDrawable(context, resourceId)
                    if (appCompatDrawable != null) {
                        return appCompatDrawable
                    }
                }
            }

            return array.getDrawable(index)
        }

        fun Continuation<Any?>.intercepted(): Continuation<Any?> {
            // Continuations that are not ContinuationImpl are returned unchanged.
            val impl = this as? ContinuationImpl ?: return this
            // The wrapped continuation is cached in impl.intercepted, so later calls return the
            // same object without looking up the interceptor again. With no interceptor, impl
            // itself is cached.
            return impl.intercepted ?: run {
                val interceptor = impl.context[ContinuationInterceptor]
                val continuation: Continuation<Any?> =
                    if (interceptor != null)
                        InterceptedContinuation(interceptor as CoroutineDispatcher, impl)
                    else
                        impl
                impl.intercepted = continuation
                continuation
            }
        }
    }

    /**
     * Default hooks do nothing or report zero, so subclasses override only what they use.
     */
    open fun onDimensionsChanged(xNew: Int, yNew: Int) {
        //No operation
    }

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {
        //No operation
    }

    open fun getViewDragRange(child: View): Int = 0

    open fun getMaxOffset(): Int {
        return 0
    }

    abstract fun onNewState(newState: Int)

    abstract fun onViewScrolled(changedView: View, l: Int, t: Int, oldl: Int, oldt: Int)

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    abstract fun clampHorizontalPosition(child: View, left: Int): Int

    abstract fun clampVerticalPosition(child: View, top: Int): Int

    abstract fun onStateChanged(dragState: DragState)

    abstract fun onVisibilityChanged(visible: Boolean)

    abstract fun onEnabledStateChanged(enabled: Boolean)

    abstract fun onError(error: Throwable)

    abstract fun applyFilters(array: Array<InputFilter>): Array<InputFilter>

    /**
     * Forwards every argument unchanged. The default buildClient throws, so a subclass must
     * override buildClient, or override this method, before clients can be created.
     */
    open fun createClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        apiOptions: Any?,
        connectionCallbacks: ConnectionCallbacks,
        connectionFailedListener: OnConnectionFailedListener
    ) = buildClient(context, looper, clientSettings, apiOptions, connectionCallbacks, connectionFailedListener)

    open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        apiOptions: Any?,
        connectionCallbacks: ConnectionCallbacks,
        connectionFailedListener: OnConnectionFailedListener
    ): ApiClient = throw UnsupportedOperationException("buildClient must be implemented")
}
