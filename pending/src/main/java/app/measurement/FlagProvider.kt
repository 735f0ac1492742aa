/*
 * Resolves typed values and a version-based status through the FlagResolver interface, and also
 * serves logger requests and a static label lookup. resolveValue picks one value source by the
 * kind fixed at construction: each branch first calls get() on a holder, then reads one entry and
 * casts it. resolveFlag reads a version and then a flag from the supplied FlagLookup, and packs
 * both with a status into a new FlagResult. searchPublicSuffix is stateless and shares no data
 * with the instance members.
 */
package app.measurement

import app.sync.core.ConfigurableSource
import support.FlagLookup
import support.FlagResolver
import support.FlagResult
import logging.DefaultLogger
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.o3
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.v3
import android.content.Context
import java.nio.charset.StandardCharsets
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * kind is immutable, so one instance always resolves through the same branch of resolveValue.
 */
class FlagProvider(val kind: Int) : FlagResolver, ILoggerFactory, ConfigurableSource {

    /**
     * Any kind not listed, including negative values, falls to the else branch. Each cast throws
     * ClassCastException when the stored value has another type, while the String? casts let null
     * through.
     */
    override fun resolveValue(): Any? = when (kind) {
        10 -> {
            Q2_2.t.get()
            S2_2.a.a() as Long
        }
        11 -> {
            o3.t.get()
            q3_2.a.a() as Boolean
        }
        12 -> {
            b3_2.t.get()
            d3_2.a.a() as Boolean
        }
        13 -> {
            Q2_2.t.get()
            S2_2.I.a() as Long
        }
        14 -> {
            Q2_2.t.get()
            S2_2.Y.a() as Long
        }
        15 -> {
            b3_2.t.get()
            d3_2.b.a() as Boolean
        }
        16 -> {
            Q2_2.t.get()
            S2_2.t.a() as Long
        }
        17 -> {
            Q2_2.t.get()
            S2_2.W.a() as Long
        }
        // Kinds 18, 19, 21, 23 and 24 narrow a Long with toInt(), which keeps only the low 32
        // bits, so a stored value above Int.MAX_VALUE comes back as a different, possibly negative
        // Int.
        18 -> {
            Q2_2.t.get()
            (S2_2.V.a() as Long).toInt()
        }
        19 -> {
            Q2_2.t.get()
            (S2_2.p.a() as Long).toInt()
        }
        20 -> {
            Q2_2.t.get()
            S2_2.y.a() as Long
        }
        21 -> {
            R3_2.t.get()
            (T3_2.d.a() as Long).toInt()
        }
        22 -> {
            R3_2.t.get()
            T3_2.c.a() as Double
        }
        23 -> {
            Q2_2.t.get()
            (S2_2.m.a() as Long).toInt()
        }
        24 -> {
            Q2_2.t.get()
            (S2_2.c.a() as Long).toInt()
        }
        25 -> {
            Q2_2.t.get()
            S2_2.F.a() as String?
        }
        26 -> {
            Q2_2.t.get()
            S2_2.B.a() as String?
        }
        27 -> {
            Q2_2.t.get()
            S2_2.v.a() as String?
        }
        28 -> {
            Q2_2.t.get()
            S2_2.Z.a() as String?
        }
        else -> {
            t3_2.t.get()
            v3.b.a() as Boolean
        }
    }

    // Status is 0 when both versions are 0, -1 when value is at least resolution, else 1.
    override fun resolveFlag(context: Context?, appId: String?, lookup: FlagLookup): FlagResult {
        val result = FlagResult()
        result.value = lookup.readVersion(context, appId)
        // The boolean passed to readFlag is true only when the version read just before is 0.
        val flag = if (result.value != 0) {
            lookup.readFlag(context, appId, false)
        } else {
            lookup.readFlag(context, appId, true)
        }
        result.resolution = flag
        var baseline = 0
        if (result.value == 0) {
            if (flag == 0) {
                result.status = 0
                return result
            }
        } else {
            baseline = result.value
        }
        // Worked examples: value 3 and flag 5 give baseline 3 and status 1. Value 0 and flag 2
        // keep baseline 0 and give status 1. Value 0 and flag -1 give status -1.
        result.status = if (baseline >= flag) -1 else 1
        return result
    }

    /**
     * The name is ignored, and every caller gets the same shared logger instance.
     */
    override fun getLogger(name: String?): Logger = DefaultLogger.INSTANCE

    companion object {
        // Binary search over a sorted, newline-separated byte list for the labels starting at [lo].
        @JvmStatic
        fun searchPublicSuffix(hostname: ByteArray, components: Array<ByteArray>, lo: Int): String? {
            // begin and end are byte offsets into the list, not line numbers.
            var begin = 0
            var end = hostname.size
            while (begin < end) {
                var mid = (begin + end) / 2
                // Steps back from the midpoint to the previous newline, or to -1 at the start, so
                // the comparison starts on a line boundary.
                while (mid > -1 && hostname[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var lineEnd = lineStart + 1
                // The forward scan needs every line, including the last, to end with '\n'. Because
                // lineEnd starts one past lineStart, each line is taken to hold at least one byte.
                while (hostname[lineEnd] != '\n'.code.toByte()) {
                    lineEnd++
                }
                val lineLength = lineEnd - lineStart

                var label = lo
                var labelByte = 0
                var byteIndex = 0
                var expectDot = false
                var cmp = 0
                // Compares the labels from lo onward, joined with '.', as unsigned bytes against
                // the line. It stops on the first difference, at the end of the line, or after the
                // last label's final byte.
                while (true) {
                    val left = if (expectDot) {
                        expectDot = false
                        '.'.code
                    } else {
                        components[label][labelByte].toInt() and 0xff
                    }
                    cmp = left - (hostname[lineStart + byteIndex].toInt() and 0xff)
                    if (cmp != 0) break
                    byteIndex++
                    labelByte++
                    if (byteIndex == lineLength) break
                    if (components[label].size != labelByte) continue
                    if (label == components.size - 1) break
                    label++
                    expectDot = true
                    // Set to -1 because the labelByte++ in the dot step brings it to 0 for the
                    // next label's first byte.
                    labelByte = -1
                }

                // If cmp > 0, the key sorts after this line, so the search moves past it. If cmp <
                // 0, control falls through to end = mid, which searches before it.
                if (cmp >= 0) {
                    if (cmp > 0) {
                        begin = lineEnd + 1
                        continue
                    }
                    val lineBytesLeft = lineLength - byteIndex
                    // Sums the remaining bytes of the current label and of each later label. Equal
                    // counts return the line. More key bytes left searches after the line, and
                    // fewer searches before it.
                    var labelBytesLeft = components[label].size - labelByte
                    for (next in label + 1 until components.size) {
                        labelBytesLeft += components[next].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            // Example: with components ["com"], lo 0 and line "com", three bytes
                            // match and both counts are 0, so the method returns "com". With
                            // ["co","uk"] and line "co", 2 key bytes remain, so the search
                            // continues after that line.
                            return String(hostname, lineStart, lineLength, StandardCharsets.UTF_8)
                        }
                        begin = lineEnd + 1
                        continue
                    }
                }
                end = mid
            }
            // Returns null when begin meets end without finding an exact line.
            return null
        }
    }
}
