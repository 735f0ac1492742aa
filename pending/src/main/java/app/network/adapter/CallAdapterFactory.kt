/*
 * Looks up a kotlinx.serialization serializer for the reflected Java type each override receives,
 * and wraps it with config and the fixed 22 in the object that override returns.
 */
package app.network.adapter

import R6.U_2
import R6.l_2
import R6.m_2

import com.google.android.gms.internal.measurement.J1_2

import java.lang.reflect.Type

import l6.g_2

import app.main2.n_2

import json.b_2

import t6.p_2
import kotlinx.serialization.serializer

class CallAdapterFactory(
    val serializer: p_2,
    val config: n_2
) : l_2() {

    override fun a(type: Type, annotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: U_2): m_2<*, *> {
        // Throws ClassCastException unless config.t is both a g_2 and a b_2.
        val kserializer = ((config.t as g_2) as b_2).b.serializer(type)
        return B4.b_2(serializer, kserializer, config, 22, false)
    }

    override fun b(type: Type, annotations: Array<out Annotation>, retrofit: U_2): m_2<*, *> {
        val kserializer = ((config.t as g_2) as b_2).b.serializer(type)
        return J1_2(kserializer, 22, config)
    }
}
