// Copies library internals merged into one class: GMS measurement flags, the Google HTTP client method override, DynamiteModule version choice, Firebase component wrapping, OkHttp ALPN protocol encoding, Okio hex decoding; no app code uses it.
package app.network.helper

import android.content.Context
import android.graphics.Path
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.firebase.components.ComponentRegistrar
import java.util.Arrays

/**
 * Only a() reads kind; every other member acts the same for any kind.
 */
open class NetworkHelper(@JvmField val kind: Int) :
    M2.i,
    M2.o_2,
    K1.e_2,
    S1.f_2,
    S1.D_2
{
    // Returns the measurement flag value selected by kind
    override fun a(): Any? = when (kind) {
        // Every branch calls get() on a t holder, then reads one value via a(); kinds 10, 11, 12,
        // 22 and the fallback narrow a Long with toInt(), keeping only its low 32 bits.
        10 -> {
            Q2_2.t.get()
            (S2_2.T.a() as Long).toInt()
        }
        11 -> {
            Q2_2.t.get()
            (S2_2.P.a() as Long).toInt()
        }
        12 -> {
            Q2_2.t.get()
            (S2_2.n.a() as Long).toInt()
        }
        13 -> {
            Q2_2.t.get()
            S2_2.b.a() as Long
        }
        14 -> {
            Q2_2.t.get()
            S2_2.K.a() as Long
        }
        15 -> {
            Q2_2.t.get()
            S2_2.s.a() as Long
        }
        16 -> {
            Q2_2.t.get()
            S2_2.A.a() as Long
        }
        17 -> {
            Q2_2.t.get()
            S2_2.u.a() as Long
        }
        18 -> {
            Q2_2.t.get()
            S2_2.S.a() as Long
        }
        // Kinds 19, 20 and 26 read from holder pairs other than Q2_2 and S2_2; 19 and 26 give a
        // Boolean, 20 a nullable String.
        19 -> {
            R3_2.t.get()
            T3_2.a.a() as Boolean
        }
        20 -> {
            R3_2.t.get()
            T3_2.f.a() as String?
        }
        21 -> {
            Q2_2.t.get()
            S2_2.d.a() as Long
        }
        22 -> {
            Q2_2.t.get()
            (S2_2.o.a() as Long).toInt()
        }
        23 -> {
            Q2_2.t.get()
            S2_2.G.a() as Long
        }
        24 -> {
            Q2_2.t.get()
            S2_2.H.a() as Long
        }
        25 -> {
            Q2_2.t.get()
            S2_2.f.a() as String?
        }
        26 -> {
            u3_2.t.get()
            w3_2.a.a() as Boolean
        }
        27 -> {
            Q2_2.t.get()
            S2_2.i.a() as String?
        }
        28 -> {
            Q2_2.t.get()
            S2_2.E.a() as String?
        }
        else -> {
            Q2_2.t.get()
            (S2_2.Q.a() as Long).toInt()
        }
    }

    // Sends methods the transport can't handle, and over-long GET urls, as POST with X-HTTP-Method-Override
    override fun d(request: M2.m_2) {
        // POST is never rewritten; another method is overridden if it is GET with a k.e() over
        // 2048 characters, or if it is absent from N2.c_2.c, which binarySearch needs sorted.
        val method = request.j
        var needsOverride = false
        if (method != "POST") {
            // Example: a 3000-character GET is overridden; at exactly 2048 the array lookup
            // decides.
            needsOverride = if (method == "GET" && request.k.e().length > 2048)
                true
            else
                Arrays.binarySearch(N2.c_2.c, method) < 0
        }
        if (needsOverride) {
            val oldMethod = request.j
            request.c("POST")
            request.b.k(oldMethod, "X-HTTP-Method-Override")
            when (oldMethod) {
                "GET" -> {
                    // A GET's cloned k becomes u of a new v_2 body before k is cleared.
                    val url = request.k.clone()
                    val content = M2.v_2(M2.w_2.a_2)
                    content.u = url
                    request.h = content
                    request.k.clear()
                }
                else -> {
                    // Other rewritten methods keep an existing body and get a new d_2 only when h
                    // is null.
                    if (request.h == null) {
                        request.h = M2.d_2()
                    }
                }
            }
        }
    }

    // c is 0 when both versions are 0, -1 when a >= b, otherwise 1
    override fun b(context: Context, packageName: String, reference: K1.c_2): K1.d_2 {
        val result = K1.d_2()
        result.a = reference.b(context, packageName)
        result.b = reference.d(context, packageName, true)
        // Worked cases for (a, b): (0, 0) gives 0, (3, 3) gives -1, (5, 0) gives -1, (0, 4) gives
        // 1.
        result.c = if (result.a == 0 && result.b == 0) 0 else if (result.a >= result.b) -1 else 1
        return result
    }

    override fun c(request: M2.m_2) {
        request.a_2 = this
    }

    override fun e(key: String?, namespace: String?): String? {
        return null
    }

    // Wraps every named component with a J3.d_2 factory
    fun wrapComponents(registrar: ComponentRegistrar): List<e3.b_2<*>> {
        val components = ArrayList<e3.b_2<*>>()
        // Output keeps the registrar's order with one entry per component; a component whose a is
        // null is added unchanged.
        for (component in registrar.components) {
            var wrapped: e3.b_2<*> = component
            val name = component.a
            if (name != null) {
                val factory = J3.d_2(name, 1, component)
                // The copy keeps b, c, d, e and g and swaps in a J3.d_2 built from the name, 1 and
                // the original.
                wrapped = e3.b_2(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            components.add(wrapped)
        }
        return components
    }

    companion object {
        /**
         * Drops every HTTP_1_0 and keeps the others' q strings in input order.
         */
        @JvmStatic
        fun filterProtocols(protocols: List<t6.u_2>): ArrayList<String> {
            val filtered: List<t6.u_2> =
                protocols.filter { it != t6.u_2.HTTP_1_0 }
            return filtered.mapTo(ArrayList(filtered.size)) { it.q }
        }

        // Each protocol name is written with a one-byte length prefix
        @JvmStatic
        fun encodeProtocols(protocols: List<t6.u_2>): ByteArray = G6.f_2().let { buffer ->
            for (protocol in filterProtocols(protocols)) {
                // U gets the char count before Z writes the text, so "abc" goes in as 3 then abc.
                buffer.U(protocol.length)
                buffer.Z(protocol)
            }

            buffer.K(buffer.t)
        }

        @JvmStatic
        fun decodeHex(s: String): G6.i {
            // An odd length fails here with IllegalArgumentException; an empty string gives an
            // empty G6.i.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first character fills the high four bits: if H6.b_2.a gives 10 and 15, the
                // sum 175 is stored as the signed byte -81.
                val d1 = H6.b_2.a(s[i * 2]) shl 4
                val d2 = H6.b_2.a(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return G6.i(result)
        }

        @JvmStatic
        fun toByteString(text: String) = G6.i(text.toByteArray(Charsets.UTF_8)).also {
            it.u = text
        }

        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            return Path().apply {
                moveTo(x1, y1)
                lineTo(x2, y2)
            }
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }
}
