// Copies of library internals R8 merged into TypefaceHelper: androidx.core TypefaceCompat (font loading, best-match), okio (socket source/sink, getsockname), okhttp (status line, host canonicalising, IPv6 parsing), Play Billing (result messages), Play services (instant app check), Firebase components (dependency sort), Guava (Preconditions, murmur mixing), XMP (schema/property name checks), emoji2 (EmojiConsistency), concurrent-futures (Deferred as ListenableFuture), UCS-4 reader.
package app.support

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import G6.d_2
import G6.n_2
import G6.v_2

import L0.k_2

import app.ledger.ui.ViewClickAction
import app.util2.CalendarUtil

import b6.B_2

import com.google.android.gms.internal.play_billing.u0_2
import com.google.android.gms.internal.play_billing.u_2
import com.google.android.gms.internal.play_billing.x0_2
import com.google.android.gms.internal.play_billing.z0_2

import e3.h_2
import e3.q_2

import holiday.Holiday

import java.io.CharConversionException
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.IDN
import java.net.InetAddress
import java.net.ProtocolException
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import json.w_2

import n.K0_2

import t.i
import t.l_2

/**
 * Abstract base whose instance side turns a temporary font file into a Typeface and picks the
 * closest font entry for a style, leaving four hooks to subclasses. The companion gathers
 * independent static helpers for sockets, caching, index checks, HTTP and host parsing, dependency
 * checks and name validation.
 */
abstract class TypefaceHelperLibraryParts {
    constructor() {
        // The created map is not kept.
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Takes a variant number that the body ignores, so nothing is initialised here, unlike the
     * no-argument constructor.
     */
    constructor(variant: Int)

    /**
     * Subclasses decide how a typeface is built from an array of L.i entries for a style;
     * selectBestMatch below works on the same entry type.
     */
    abstract fun createFromFonts(context: Context?, entries: Array<L.i>?, style: Int): Typeface?

    abstract fun createFromProvider(
        context: Context?,
        entry: F.g_2?,
        resources: Resources?,
        resId: Int
    ): Typeface?

    abstract fun onFailure(reason: Int)

    /**
     * Callback pair with onFailure; no code in this class calls either of them itself.
     */
    abstract fun onFontLoaded(typeface: Typeface?, isBlocking: Boolean)

    /**
     * Gets a temporary file from J5.g_2.s and returns null at once if there is none. The stream
     * and file go to J5.g_2.g, and only a true result leads to Typeface.createFromFile.
     */
    fun createTypefaceFromStream(context: Context?, stream: InputStream): Typeface? {
        val file: File = J5.g_2.s(context) ?: return null
        var typeface: Typeface?
        try {
            typeface = if (J5.g_2.g(file, stream)) {
                Typeface.createFromFile(file.getPath())
            } else {
                null
            }
            return typeface
        } catch (e: RuntimeException) {
            // A RuntimeException from the helper or from Typeface.createFromFile becomes a null
            // result instead of propagating.
            typeface = null
            return typeface
        } finally {
            // The finally block deletes the file on every path, including success, because the
            // Typeface has already been created from it.
            file.delete()
        }
    }

    /**
     * Same shape as createTypefaceFromStream, but J5.g_2.f receives the resources and the id
     * instead of a stream.
     */
    fun createTypefaceFromResource(
        context: Context?, resources: Resources,
        id: Int, file_path: String?, style: Int
    ): Typeface? {
        val file: File = J5.g_2.s(context) ?: return null
        var typeface: Typeface?
        try {
            typeface = if (J5.g_2.f(file, resources, id)) {
                Typeface.createFromFile(file.getPath())
            } else {
                null
            }
            return typeface
        } catch (e: RuntimeException) {
            typeface = null
            return typeface
        } finally {
            // As in the stream variant, the temporary file is removed whether loading succeeded,
            // returned false or threw.
            file.delete()
        }
    }

    /**
     * Selects the font best matching the style from `fonts`.
     */
    fun selectBestMatch(fontRequestStyle: Int, fonts: Array<L.i>): L.i? {
        val axisValueWrapper: g3.c_2 = g3.c_2(3)
        // Bit 1 of the style selects bold: 0 asks for weight 400 and 1 for weight 700. Bit 2 asks
        // for italic.
        val targetWeight: Int = if ((fontRequestStyle and 1) == 0) 400 else 700
        val italic: Boolean = (fontRequestStyle and 2) != 0
        var old_item: L.i? = null
        var old_val: Int = Int.MAX_VALUE
        for (font: L.i in fonts) {
            // The score is twice the distance between axisValueWrapper.e(font) and the target
            // weight, plus 1 when axisValueWrapper.f(font) differs from the italic wish, so weight
            // outweighs slant. With style 3 (700, italic), a font with e=400 and f=true scores
            // 600, and one with e=700 and f=false scores 1.
            val item_val: Int = Math.abs(axisValueWrapper.e(font) - targetWeight) * 2 +
                    (if (axisValueWrapper.f(font) == italic) 0 else 1)
            // The strict comparison keeps the first of equally scored fonts. An empty array leaves
            // old_item null, and that null is returned.
            if (old_item == null || old_val > item_val) {
                old_item = font
                old_val = item_val
            }
        }
        return old_item
    }

    companion object {
        var appContext: Context? = null
        var instantAppCache: Boolean? = null

        /**
         * Builds one v_2 from the socket and shares it between an inner d_2 around the raw input
         * stream (mode 1) and an outer d_2 around that inner one (mode 0). Socket.getInputStream
         * throws IOException if the socket is closed or not connected.
         */
        fun source(socket: Socket): d_2 {
            val timeout: v_2 = v_2(socket)
            val logger = n_2.a
            val iStream: InputStream = socket.getInputStream()
            val impl: d_2 = d_2(iStream, 1, timeout)
            return d_2(timeout, 0, impl)
        }

        /**
         * Mirror of source for the output side: two nested G6.c_2 instances around one v_2 built
         * from the socket.
         */
        fun sink(socket: Socket): G6.c_2 {
            val timeout: v_2 = v_2(socket)
            val logger = n_2.a
            val out: OutputStream = socket.getOutputStream()
            val sink: G6.c_2 = G6.c_2(out, 1, timeout)
            return G6.c_2(timeout, 0, sink)
        }

        /**
         * Synchronized, so the check-then-fill of the cached pair runs as one step across threads.
         * The answer is recomputed only when nothing is cached, or when the application context
         * differs by identity from the cached one. Otherwise the stored Boolean is returned.
         */
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val appContext: Context = context.getApplicationContext()
            if (TypefaceHelper.appContext == null ||
                TypefaceHelper.instantAppCache == null || TypefaceHelper.appContext !== appContext
            ) {
                // The cache is cleared before recomputing, and appContext is stored only at the
                // end. If an unexpected exception escapes below, no stale answer is left and the
                // next call tries again.
                TypefaceHelper.instantAppCache = null
                // When H1.b_2.b() is true, the package manager answers directly. Otherwise the
                // answer is whether the context's class loader can load the named runtime class.
                if (H1.b_2.b()) {
                    TypefaceHelper.instantAppCache = appContext.getPackageManager().isInstantApp()
                } else {
                    try {
                        context.getClassLoader()
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                        TypefaceHelper.instantAppCache = true
                    } catch (e: ClassNotFoundException) {
                        TypefaceHelper.instantAppCache = false
                    }
                }
                TypefaceHelper.appContext = appContext
            }
            // Not null here, because both branches above set the cache before the context is
            // recorded.
            return TypefaceHelper.instantAppCache!!
        }

        /**
         * Multiplies, rotates left by 15 bits and multiplies again, all in wrapping 32-bit Int
         * arithmetic, so overflow is expected and discarded. Zero always maps to zero.
         */
        fun mixHashCode(value: Int): Int {
            // MurmurHash3 mixing constants
            var value: Int = value
            value *= -862048943
            value = Integer.rotateLeft(value, 15)
            value *= 461845907
            return value
        }

        /**
         * Builds an inner z0_2 from result.a_2, result.b and reason, then nests it in a u0_2
         * together with type. Each setter is preceded by d() on the builder that owns the message
         * being changed, and b() yields the finished message.
         */
        fun newResultMessage(reason: Int, type: Int, result: k_2): u0_2 {
            val builder: u_2 = u0_2.n()
            val resultBuilder: u_2 = z0_2.m()
            val responseCode: Int = result.a_2
            resultBuilder.d()
            z0_2.n(resultBuilder.t as z0_2, responseCode)
            val debugMessage = result.b
            resultBuilder.d()
            z0_2.o(resultBuilder.t as z0_2, debugMessage)
            resultBuilder.d()
            z0_2.p(resultBuilder.t as z0_2, reason)
            builder.d()
            u0_2.p(builder.t as u0_2, resultBuilder.b() as z0_2)
            builder.d()
            u0_2.m(builder.t as u0_2, type)
            return builder.b() as u0_2
        }

        /**
         * Accepts only an "HTTP/1.x " or "ICY " prefix. For example, "HTTP/1.1 404 Not Found"
         * gives HTTP_1_1, offset 9, code 404 and message "Not Found", while "ICY 200 OK" is read
         * as HTTP_1_0 with the code starting at offset 4.
         */
        fun parseStatusLine(statusLine: String): F.d_2 {
            var protocol: t6.u_2
            var code: Int
            var offset: Int

            if (statusLine.startsWith("HTTP/1.")) {
                // The ninth character must be a space, so "HTTP/1.1" alone or "HTTP/1.10 200" is
                // rejected.
                if (statusLine.length < 9 || statusLine.get(8) != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }

                // Subtracting '0' gives the minor digit's distance from zero. Any value other than
                // 0 or 1, including non-digits, falls to the throwing branch.
                val httpMinorVersion: Int = statusLine.get(7) - '0'
                offset = 9
                when (httpMinorVersion) {
                    0 ->
                        protocol = t6.u_2.HTTP_1_0

                    1 ->
                        protocol = t6.u_2.HTTP_1_1

                    else ->
                        throw ProtocolException("Unexpected status line: " + statusLine)
                }
            } else if (statusLine.startsWith("ICY ")) {
                protocol = t6.u_2.HTTP_1_0
                offset = 4
            } else {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }

            // Parse response code like "200". Always 3 digits.
            if (statusLine.length < offset + 3) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }
            try {
                // Exactly three characters are parsed. A slice such as "2x0" raises
                // NumberFormatException, which is rethrown as ProtocolException.
                code = statusLine.substring(offset, offset + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }

            // Parse an optional response message like "OK" or "Not Modified". If it
            // exists, it is separated from the response code by a space.
            var message: String = ""
            // A line that ends right after the code, such as "HTTP/1.1 200", keeps the empty
            // message.
            if (statusLine.length > offset + 3) {
                if (statusLine.get(offset + 3) != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                message = statusLine.substring(offset + 4)
            }

            return F.d_2(protocol, code, message)
        }

        /**
         * Both a cause and a message are required, so an AssertionError without a cause returns
         * false even if its message mentions getsockname.
         */
        fun isGetsocknameError(e: AssertionError): Boolean {
            val logger = n_2.a
            return e.getCause() != null && e.message != null && e.message!!.contains("getsockname failed")
        }

        /**
         * Always throws, so a caller can use it as a terminal branch for an unsupported byte
         * order.
         */
        fun throwUnsupportedEndianness(endianness: String) {
            throw CharConversionException("Unsupported UCS-4 endianness (" + endianness + ") detected")
        }

        /**
         * Each component becomes one e3.g_2 node. In this code, a node's b set collects the nodes
         * that provide what it needs, and its c set collects the nodes that need it. The method
         * only validates: it throws on duplicates or cycles and leaves the list itself untouched.
         */
        fun sortComponents(components: ArrayList<e3.b_2>) {
            // Maps each provided interface (and whether it is provided into a set) to its provider nodes.
            val componentsByPhase: MutableMap<h_2, MutableSet<e3.g_2>> =
                HashMap<h_2, MutableSet<e3.g_2>>(components.size)

            for (component: e3.b_2 in components) {
                val node: e3.g_2 = e3.g_2(component)

                for (provided: q_2 in component.b) {
                    // A component with a nonzero e registers its interfaces under set-flagged
                    // keys, so several such components may share a key. With e equal to zero, a
                    // second provider of the same key is rejected below.
                    val isSet: Boolean = !(component.e == 0)
                    val key: h_2 = h_2(provided, isSet)
                    if (!componentsByPhase.containsKey(key)) {
                        componentsByPhase.put(key, HashSet())
                    }

                    val partOfPhase: MutableSet<e3.g_2> = componentsByPhase[key]!!
                    // The check runs before adding, so a duplicate is caught when its second
                    // provider arrives.
                    if (!partOfPhase.isEmpty() && !isSet) {
                        throw IllegalArgumentException(
                            "Multiple components provide " + provided + "."
                        )
                    }
                    partOfPhase.add(node)
                }
            }

            // Adds edges from components to the components providing their dependencies.
            for (phasedComponents: MutableSet<e3.g_2> in componentsByPhase.values) {
                for (node: e3.g_2 in phasedComponents) {
                    for (dependency: e3.i in node.a.c) {
                        // Only dependencies whose c is zero create edges. Others are skipped and
                        // can never take part in a cycle error.
                        if (!(dependency.c == 0)) {
                            continue
                        }
                        // A dependency with b equal to 2 looks up the set-flagged key, matching
                        // the flag used when providers were registered. A dependency with no
                        // provider is skipped rather than reported.
                        val hasSet: Boolean = (dependency.b == 2)
                        val key: h_2 = h_2(
                            dependency.a_2, hasSet
                        )
                        val dependencyPhase: MutableSet<e3.g_2>? = componentsByPhase[key]
                        if (dependencyPhase == null) {
                            continue
                        }
                        // Edges are stored in both directions so the removal loop can walk from a
                        // node to its providers. If A needs X and B provides X, A.b becomes {B}
                        // and B.c becomes {A}.
                        for (providedComponent: e3.g_2 in dependencyPhase) {
                            node.b.add(providedComponent)
                            providedComponent.c.add(node)
                        }
                    }
                }
            }

            // Finds nodes that no other node depends on. Those are the roots of our graph.
            val allNodes: MutableSet<e3.g_2> = HashSet<e3.g_2>()
            // A component providing several interfaces sits in several sets, and this HashSet
            // keeps its node only once.
            for (aPhase: MutableSet<e3.g_2> in componentsByPhase.values) {
                allNodes.addAll(aPhase)
            }

            val roots: MutableSet<e3.g_2> = HashSet<e3.g_2>()
            for (candidate: e3.g_2 in allNodes) {
                if (candidate.c.isEmpty()) {
                    roots.add(candidate)
                }
            }

            // Removes nodes in topological order, counting them.
            var processedNodes: Int = 0
            // Removing a node releases its providers, and a provider becomes a root once its last
            // dependent is gone. With A needing B, the loop takes A, empties B.c, then takes B,
            // counting 2.
            while (!roots.isEmpty()) {
                val node: e3.g_2 = roots.iterator().next()
                roots.remove(node)
                processedNodes++
                for (dependency: e3.g_2 in node.b) {
                    val dependencysDependencies: MutableSet<e3.g_2> = dependency.c
                    dependencysDependencies.remove(node)
                    if (dependencysDependencies.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }

            // If there are still unprocessed nodes left this must be because of a cycle as all acyclic
            // paths have been flushed by the above code.
            if (processedNodes != components.size) {
                val nodesInCycles: MutableList<e3.b_2> = ArrayList<e3.b_2>()
                for (candidate: e3.g_2 in allNodes) {
                    // Leftover nodes with both dependents and providers are reported. A leftover
                    // node with no providers of its own is left out of the message.
                    if (!candidate.c.isEmpty() && !candidate.b.isEmpty()) {
                        nodesInCycles.add(candidate.a)
                    }
                }
                throw e3.j_2(
                    "Dependency cycle detected: " + Arrays.toString(
                        nodesInCycles.toTypedArray<Any?>()
                    )
                )
            }
        }

        /**
         * Valid indices run from 0 to size minus 1, so index 5 with size 5 fails with the "must be
         * less than size" template. A negative index is reported before size is looked at. A
         * negative size with a non-negative index throws IllegalArgumentException instead of
         * IndexOutOfBoundsException.
         */
        fun checkElementIndex(actualIndex: Int, size: Int) {
            if (actualIndex >= 0 && actualIndex < size) {
                return
            }

            throw IndexOutOfBoundsException(
                if (actualIndex >= 0) {
                    if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    }
                    J5.g_2.G("%s (%s) must be less than size (%s)", "index", actualIndex, size)
                } else
                    J5.g_2.G("%s (%s) must not be negative", "index", actualIndex)
            )
        }

        /**
         * Puts value into a fresh x0_2 through its builder, calling d() before the setter and b()
         * to finish.
         */
        fun newIntMessage(value: Int): x0_2 {
            val builder: u_2 = x0_2.m()
            builder.d()
            x0_2.o(builder.t as x0_2, value)
            return builder.b() as x0_2
        }

        /**
         * Unlike checkElementIndex, an index equal to size passes, so size 5 accepts 0 through 5.
         * A failing index gets its text from badIndexMessage.
         */
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badIndexMessage("index", index, size))
            }
        }

        /**
         * Ensures that `start` and `end` specify a valid range in a sequence of the given `size`.
         *
         * @throws IndexOutOfBoundsException if `start` is negative, `end` is greater than
         * `size`, or `end` is less than `start`
         */
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            // Start is judged first, so start 7, end 2, size 5 reports the start index. With start
            // 3, end 1, size 5, both lie within 0..5, so the message about end being less than
            // start is chosen.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size)
                        badIndexMessage("start index", start, size)
                    else if (end < 0 || end > size)
                        badIndexMessage("end index", end, size)
                    else
                        J5.g_2.G(
                            "end index (%s) must not be less than start index (%s)",
                            end,
                            start
                        )
                )
            }
        }

        /**
         * Meant for an index already known to be out of range. A negative index is described
         * first, a negative size throws IllegalArgumentException, and anything else is assumed to
         * exceed size.
         */
        fun badIndexMessage(desc: String, index: Int, size: Int): String {
            if (index < 0) {
                return J5.g_2.G("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else { // index > size
                return J5.g_2.G("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        /**
         * Parses input between pos and limit into 16 bytes and returns null, never throwing, for
         * any malformed form. b is the next byte to fill, and compress records where "::"
         * appeared. For "1::2": group 1 fills bytes 0 and 1, "::" moves b to 4 and sets compress
         * to 4, and group 2 fills bytes 4 and 5. The final shift moves those two bytes to 14 and
         * 15 and zeroes 4 through 13, giving 1:0:0:0:0:0:0:2.
         */
        fun parseIpv6(
            input: String,
            pos: Int,
            limit: Int
        ): InetAddress? {
            // The address consists of 16 bytes, written as hex groups separated by colons.
            var pos: Int = pos
            val address: ByteArray = ByteArray(16)

            var b: Int = 0
            var compress: Int = -1
            // Remembers where the latest hex group started, so an embedded IPv4 tail can be
            // re-read from that point.
            var groupOffset: Int = -1

            while (pos < limit) {
                if (b == address.size) {
                    return null // Too many groups.
                }

                if ((pos + 2 <= limit) && input.regionMatches(
                        pos,
                        "::",
                        0,
                        2
                    )
                ) { // Compression "::" delimiter.
                    if (compress != -1) {
                        return null // Multiple "::" delimiters.
                    }
                    // Besides skipping the two colons, b advances by one group, and compress marks
                    // the first byte after that gap.
                    pos += 2
                    b += 2
                    compress = b
                    // A trailing "::", as in "1::", ends parsing here; the shift below then leaves
                    // the tail zeroed.
                    if (pos == limit) {
                        break
                    }
                } else if (b != 0) { // Groups after the first must be preceded by a delimiter.
                    if (input.regionMatches(
                            pos,
                            ":",
                            0,
                            1
                        )
                    ) {
                        pos++
                    } else if (input.regionMatches(
                            pos,
                            ".",
                            0,
                            1
                        )
                    ) { // Embedded IPv4 address: the last group is re-read as its first part.
                        if (!parseIpv6Mapped(input, groupOffset, limit, address, b - 2)) {
                            return null
                        }
                        b += 2
                        break
                    } else {
                        return null // ":" delimiters missing.
                    }
                }

                // Hexadecimal group.
                var value: Int = 0
                groupOffset = pos
                while (pos < limit) {
                    // Digits accumulate four bits at a time until u6.b_2.r gives -1. Overflow from
                    // long runs does not matter, since groups longer than four characters are
                    // rejected just below.
                    val hexDigit: Int = u6.b_2.r(input.get(pos))
                    if (hexDigit == -1) {
                        break
                    }
                    value = ((value shl 4) + hexDigit)
                    pos++
                }
                val groupLength: Int = pos - groupOffset
                if (groupLength == 0 || groupLength > 4) { // Group with no digits, or
                    // more than 4 digits
                    return null
                }

                // Save the group value in big endian order
                address[b++] = ((value ushr 8) and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }

            if (b != address.size) { // Too few groups; only valid with a compression.
                if (compress == -1) {
                    return null
                } else {
                    // The bytes written after "::" move to the end of the array, and the gap from
                    // compress is zeroed. For "::1", compress is 2 and b is 4, so bytes 2 and 3
                    // move to 14 and 15, and bytes 2 through 13 are cleared.
                    System.arraycopy(
                        address,
                        compress,
                        address,
                        address.size - (b - compress),
                        b - compress
                    )
                    Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
                }
            }

            // With a literal byte array, InetAddress.getByAddress does no lookup. For an
            // IPv4-mapped form it returns an Inet4Address, which canonicalizeHost handles through
            // its 4-byte branch.
            return InetAddress.getByAddress(address)
        }

        private fun parseIpv6Mapped(
            input: String,
            pos: Int,
            limit: Int,
            address: ByteArray,
            addressOffset: Int
        ): Boolean {
            var pos: Int = pos
            var b: Int = addressOffset

            while (pos < limit) {
                if (b == address.size) {
                    return false // Too many groups.
                }
                if (b != addressOffset) {
                    if (input.get(pos) != '.') {
                        return false // Group separator missing.
                    }
                    pos++
                }

                var value: Int = 0
                val groupOffset: Int = pos

                while (pos < limit) {
                    val c: Char = input.get(pos)
                    if (c < '0' || c > '9') {
                        break
                    }
                    // A zero followed by more digits is refused. A lone 0 passes, because
                    // groupOffset equals pos at its first digit.
                    if ((value == 0) && (groupOffset != pos)) {
                        return false  // Group with leading zeroes.
                    }
                    value = ((value * 10) + c.code) - '0'.code
                    if (value > 255) {
                        return false  // Group with invalid value.
                    }
                    pos++
                }
                val groupLength: Int = pos - groupOffset
                if (groupLength == 0) { // Group with no digits.
                    return false
                }

                // toByte keeps the low 8 bits, so 200 is stored as the signed byte -56, which
                // InetAddress reads back as 200.
                address[b++] = value.toByte()
            }

            // Three parts such as "1.2.3" end the loop one byte short and fail here.
            if (b != addressOffset + 4) { // Too few groups.
                return false
            }
            return true
        }

        /**
         * Returns compact IPv6 text, dotted IPv4 text for a mapped address, or a lowercase ASCII
         * host name. Anything unparseable or containing a forbidden character gives null.
         */
        fun canonicalizeHost(host: String): String? {
            // If the input contains a :, it's an IPv6 address.
            if (host.contains(":")) {
                val inetAddress: InetAddress =
                    (if (host.startsWith("[") && host.endsWith("]")) {
                        // Square brackets, as in "[::1]", are dropped by narrowing pos and limit
                        // rather than copying the string.
                        parseIpv6(host, 1, host.length - 1)
                    } else {
                        parseIpv6(host, 0, host.length)
                    }) ?: return null
                val address: ByteArray = inetAddress.address

                if (address.size == 16) {
                    // Find the longest run of zero groups (at least two groups long).
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i: Int = 0
                    // Zero runs are measured in whole 16-bit groups, and only runs of at least 4
                    // bytes count. A later run must be strictly longer to win, so for
                    // 2001:db8:0:0:1:0:0:1 the run at byte offset 4 is chosen over the equal one
                    // after it.
                    while (i < address.size) {
                        val zeroBegin = i
                        var zeroEnd: Int = i
                        while (zeroEnd < 16 && address.get(zeroEnd) == 0.toByte() &&
                            address.get(zeroEnd + 1) == 0.toByte()
                        ) {
                            zeroEnd += 2
                        }

                        val zeroLength = zeroEnd - zeroBegin
                        if ((zeroLength > longestRunLength) && (zeroLength >= 4)) {
                            longestRunOffset = zeroBegin
                            longestRunLength = zeroLength
                        }

                        i = zeroEnd + 2
                    }
                    val result = G6.f_2()
                    i = 0
                    while (i < address.size) {
                        // At the run offset, one ':' code goes to U and the whole run is skipped.
                        // The separator before the next group supplies the second colon, as in
                        // "1::2" or "::1". The extra ':' at i == 16 covers a run that reaches the
                        // end, as in "1::".
                        if (i == longestRunOffset) {
                            result.U(':'.code)
                            i += longestRunLength
                            if (i == 16) {
                                result.U(':'.code)
                            }
                        } else {
                            if (i > 0) {
                                result.U(':'.code)
                            }
                            // Each remaining group is rebuilt from two unsigned bytes and passed
                            // to W; bytes 0x0d and 0xb8 give 3512.
                            result.W(
                                ((address[i].toInt() and 0xff) shl 8) or (address[i + 1].toInt() and 0xff)
                            )
                            i += 2
                        }
                    }
                    return result.O()
                }
                if (address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                return inetAddress.hostAddress
            }

            try {
                // Otherwise convert the host name to lower-case ASCII.
                val ascii: String = IDN.toASCII(host).lowercase(Locale.US)
                if (ascii.isEmpty()) {
                    return null
                }

                // Reject control characters and URL delimiters.
                for (c in ascii) {
                    // Control characters, DEL and above, spaces and the listed URL delimiters each
                    // reject the whole host, so "a b.com" or "a/b.com" returns null.
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                        return null
                    }
                }

                return ascii
            } catch (_: IllegalArgumentException) {
                return null
            }
        }

        /**
         * Looks up android.text.EmojiConsistency by reflection and calls its static
         * getEmojiConsistencySet. Where the class is missing, the catch returns an empty set. A
         * null result, or any element that is not an IntArray, also yields an empty set rather
         * than a partial one.
         */
        fun loadEmojiConsistencySet(): MutableSet<*> {
            return try {
                val clazz: Class<*> = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                val list = method.invoke(null) as MutableSet<*>?
                if (list == null) {
                    return Collections.emptySet<Any>()
                }
                for (o in list) {
                    if (o !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                list
            } catch (throwable: Throwable) {
                Collections.emptySet<Any>()
            }
        }

        /**
         * Null and empty values both throw l4.b_2 with code 4, the same code the property and
         * array name checks use.
         */
        fun requireSchemaNamespace(namespace: String?) {
            if (namespace == null || namespace.isEmpty()) {
                throw l4.b_2("Empty schema namespace URI", 4)
            }
        }

        fun requirePropertyName(propertyName: String?) {
            if (propertyName == null || propertyName.isEmpty()) {
                throw l4.b_2("Empty property name", 4)
            }
        }

        /**
         * The parameter is a non-null String, so only emptiness is checked here.
         */
        fun requireArrayName(arrayName: String) {
            if (arrayName.isEmpty()) {
                throw l4.b_2("Empty array name", 4)
            }
        }

        /**
         * Links call and future to each other, and labels call.a with s0.a's class until
         * registration returns, then with the text "Deferred.asListenableFuture". A
         * ViewClickAction built from call, the number 20 and deferred is what gets passed to
         * deferred.P.
         */
        fun toListenableFuture(deferred: B_2): t.k_2<Any> {
            val call = i()
            call.c = l_2()

            val future = t.k_2<Any>(call)

            call.b = future

            call.a = s0.a::class.java
            try {
                deferred.P(
                    false, true, ViewClickAction(
                        call,
                        20, deferred
                    )
                )
                call.a = "Deferred.asListenableFuture"
            } catch (e: Exception) {
                // If P throws, the exception is handed to future.t.j and the future is still
                // returned, instead of the exception reaching the caller.
                future.t.j(e)
            }
            return future
        }
    }
}
