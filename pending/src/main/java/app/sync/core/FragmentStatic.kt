/*
 * A single class whose fixed kind field selects what two of its overrides do, plus a companion of
 * three unrelated static helpers. a() returns one typed value per kind, and d() builds a SHA-512
 * KeyFactory or MessageDigest. The other overrides ignore kind and either do nothing, return null
 * or hand off to Firebase's AnalyticsConnectorRegistrar. The helpers create an o0.j_2 entry with a
 * fresh UUID id, pick the Y value from chart limits, and delete text around a collapsed cursor,
 * widening the range to cover the c0.w_2 spans it touches. No helper reads instance state, so each
 * can be called on its own.
 */
package app.sync.core

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.G3
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.v3
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.UUID

/**
 * kind is set once at construction and only a() and d() branch on it, so reaching different
 * branches takes one instance per kind.
 */
class FragmentStatic(
    @JvmField val kind: Int,
) : S1.D_2, X2.h_2, e3.d_2, V1.a, l3.c_2 {

    // Reads the flag selected by kind.
    override fun a(): Any? = when (kind) {
        // Each branch calls get() on a static t and casts the result, which throws
        // ClassCastException on a mismatched type but is otherwise discarded; the returned value
        // comes from a() on a static field, cast to Boolean.
        0 -> {
            t3_2.t.get() as v3
            v3.a.a() as Boolean
        }
        1 -> {
            j4_2.t.get() as l4_2
            l4_2.a.a() as Boolean
        }
        2 -> {
            k4_2.t.get() as m4_2
            m4_2.a.a() as Boolean
        }
        3 -> {
            e4_2.t.get() as g4_2
            g4_2.c.a() as Boolean
        }
        // Kinds 4 and 7 return an Int narrowed from a Long, which keeps only the low 32 bits: a
        // stored 4294967297 comes back as 1.
        4 -> {
            Q2_2.t.get() as S2_2
            (S2_2.O.a() as Long).toInt()
        }
        5 -> {
            e4_2.t.get() as g4_2
            g4_2.a.a() as Boolean
        }
        6 -> {
            F3_2.t.get() as H3_2
            H3_2.a.a() as Boolean
        }
        7 -> {
            Q2_2.t.get() as S2_2
            (S2_2.R.a() as Long).toInt()
        }
        8 -> {
            X3_2.t.get() as Z3_2
            Z3_2.b.a() as Boolean
        }
        9 -> {
            X3_2.t.get() as Z3_2
            Z3_2.d.a() as Boolean
        }
        10 -> {
            X3_2.t.get() as Z3_2
            Z3_2.a.a() as Boolean
        }
        11 -> {
            i3_2.t.get() as k3_2
            k3_2.b.a() as Boolean
        }
        12 -> {
            i3_2.t.get() as k3_2
            k3_2.a.a() as Boolean
        }
        13 -> {
            G3.t.get() as I3_2
            I3_2.a.a() as Boolean
        }
        else -> {
            // Every kind not matched above, including negatives and 14 upward, lands here.
            h3_2.t.get() as j3_2
            j3_2.a.a() as Boolean
        }
    }

    /**
     * Left empty, like e() below; c() and f() likewise answer null whatever the kind.
     */
    override fun b() {}

    /**
     * getInstance throws NoSuchAlgorithmException when neither the given provider nor any
     * installed one offers the name, and the exception reaches the caller.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun d(provider: Provider?): Any {
        // Only kind 17 asks for a KeyFactory; every other kind gets a MessageDigest, and a null
        // provider falls back to the platform's default lookup.
        return if (kind == 17) {
            if (provider == null) KeyFactory.getInstance("SHA-512") else KeyFactory.getInstance("SHA-512", provider)
        } else {
            if (provider == null) MessageDigest.getInstance("SHA-512") else MessageDigest.getInstance("SHA-512", provider)
        }
    }

    override fun c(): String? = null
    override fun e(name: String?, value: Long) {}

    override fun f(input: V1.q_2?): Any? = null

    /**
     * Ignores kind and forwards the container to the registrar's component lambda, returning
     * whatever it builds.
     */
    override fun i(container: E4.b_2): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    companion object {
        // Creates an entry for the destination with a random UUID as its id.
        @JvmStatic
        fun createEntry(
            context: Context?, destination: o0.x_2, arguments: Bundle?,
            hostLifecycleState: androidx.lifecycle.o_2, provider: o0.r_2?
        ): o0.j_2 {
            // A new random id on each call, so two entries built for the same destination and
            // arguments still differ; the last constructor argument is passed as null.
            val id = UUID.randomUUID().toString()
            return o0.j_2(context, destination, arguments, hostLifecycleState, provider, id, null)
        }

        // Zero when the data set spans both signs, otherwise the chart edge on the data's side.
        @JvmStatic
        fun computeBaselineY(point: X0.j_2, chart: a1.d_2): Float {
            val yChartMax = chart.yChartMax
            val yChartMin = chart.yChartMin
            val lineData = chart.lineData
            // Worked cases: p = 5 with q = -2 gives 0; q = 3 gives yChartMin unless lineData.b is
            // below zero; p = -1 with q = -4 gives yChartMax unless lineData.a is above zero.
            return when {
                point.p > 0f && point.q < 0f -> 0f
                point.q >= 0f -> if (lineData.b < 0f) 0f else yChartMin
                else -> if (lineData.a > 0f) 0f else yChartMax
            }
        }

        // Deletes text around a collapsed selection, widened to cover every c0.w_2 span it touches.
        @JvmStatic
        fun deleteSelectionAround(
            connection: InputConnection?, editable: Editable?, beforeLength: Int, afterLength: Int,
            inclusive: Boolean
        ): Boolean {
            // Null arguments or a negative length return false before any text is read or changed.
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) return false
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            // -1 means the editable has no selection, and a non-empty range is refused too, so the
            // method works only from a plain cursor.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false
            // With inclusive set, lengths count code points and a surrogate pair moves as one;
            // otherwise they count UTF-16 chars.
            if (inclusive) {
                // Steps back over beforeLength code points; -1 on a broken surrogate pair.
                var start = -1
                var remaining = Math.max(beforeLength, 0)
                val textLength = editable.length
                // A cursor outside the text skips the walk and leaves start at -1.
                if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                    var index = selectionStart
                    var waitingHighSurrogate = false
                    while (true) {
                        if (remaining == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running off the text start stops at 0, unless a low surrogate is
                            // still waiting for its high half, which leaves start at -1.
                            if (!waitingHighSurrogate) start = 0
                            break
                        }
                        val current = editable[index]
                        // Going back, a low surrogate must be followed by a high one, else start
                        // stays -1. Example: "a", an emoji pair, "b" with the cursor at 3 and
                        // beforeLength 2: index 2 is the low half, index 1 completes the pair,
                        // index 0 takes the "a", and start ends at 0.
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(current)) break
                            waitingHighSurrogate = false
                            remaining--
                            continue
                        }
                        if (!Character.isSurrogate(current)) {
                            remaining--
                            continue
                        }
                        // A high surrogate met first going backward has no low half after it, so
                        // the walk fails.
                        if (Character.isHighSurrogate(current)) break
                        waitingHighSurrogate = true
                    }
                }
                selectionStart = start
                // Steps forward over afterLength code points; -1 on a broken surrogate pair.
                var end = -1
                remaining = Math.max(afterLength, 0)
                val endLength = editable.length
                if (selectionEnd >= 0 && endLength >= selectionEnd && remaining >= 0) {
                    var index = selectionEnd
                    var waitingLowSurrogate = false
                    while (true) {
                        if (remaining == 0) {
                            end = index
                            break
                        }
                        if (index >= endLength) {
                            // Reaching the text end stops at its length, unless a high surrogate
                            // was just passed without its low half.
                            if (!waitingLowSurrogate) end = endLength
                            break
                        }
                        val current = editable[index]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(current)) break
                            waitingLowSurrogate = false
                            remaining--
                            index++
                            continue
                        }
                        if (!Character.isSurrogate(current)) {
                            remaining--
                            index++
                            continue
                        }
                        if (Character.isLowSurrogate(current)) break
                        // A high surrogate moves past itself and waits for its low half on the
                        // next step, so the pair is counted once.
                        index++
                        waitingLowSurrogate = true
                    }
                }
                selectionEnd = end
                // Either walk failing aborts with no edit.
                if (selectionStart == -1 || selectionEnd == -1) return false
            } else {
                // Char counting clamps to the text bounds: a cursor at 2 with beforeLength 5
                // starts at 0.
                selectionStart = Math.max(selectionStart - beforeLength, 0)
                selectionEnd = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Only spans of type c0.w_2 that getSpans reports for the computed range count.
            val spans = editable.getSpans(selectionStart, selectionEnd, c0.w_2::class.java)
            // Without such a span nothing is deleted and false is returned, even when the range
            // itself holds text.
            if (spans == null || spans.isEmpty()) return false
            // The range grows to its union with every span found, so a partly covered span goes
            // whole: range 4..6 with a span at 2..8 becomes 2..8.
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                selectionStart = Math.min(spanStart, selectionStart)
                selectionEnd = Math.max(spanEnd, selectionEnd)
            }
            // Span bounds are clamped into 0..length so delete gets a valid range.
            selectionStart = Math.max(selectionStart, 0)
            selectionEnd = Math.min(selectionEnd, editable.length)
            // The connection sees the delete inside one begin/end batch pair.
            connection.beginBatchEdit()
            editable.delete(selectionStart, selectionEnd)
            connection.endBatchEdit()
            return true
        }
    }
}
