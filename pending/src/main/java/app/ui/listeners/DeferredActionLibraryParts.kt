// Copies androidx.activity internals: ActivityResultRegistry's result dispatch (kinds 1 and 2: deliver a result or a send-intent failure to the registered callback) and a library callback (else); no app code posts these kinds.
package app.ui.listeners

import app.systemui.j_2

class DeferredAction {
    fun run() {
        when (type) {
            1 -> {
                val dispatcher = target as j_2
                val result = (extra as P.m_2).b
                // Nothing happens when arg has no key in a_2.
                val requestIndex = dispatcher.a_2[arg] as String?

                if (requestIndex != null) {
                    val callback: e.e_2? = dispatcher.e_3[requestIndex] as e.e_2?
                    val resultCallback = callback?.a
                    // With no callback, the key is dropped from g and the result is kept in f
                    // under it; otherwise the result is delivered only if removing the key from d
                    // succeeds.
                    if (resultCallback == null) {
                        dispatcher.g.remove(requestIndex)
                        dispatcher.f[requestIndex] = result
                    }
                    else {
                        if (dispatcher.d.remove(requestIndex)) {
                            resultCallback.a(result)
                        }
                    }
                }
            }
            2 -> {
                val dispatcher = target as j_2
                val e = extra as IntentSender.SendIntentException
                // The exception is passed inside an Intent with result code 0, which is
                // Activity.RESULT_CANCELED, together with the action and extra names below.
                dispatcher.a(arg, 0, Intent().setAction(
                    "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra(
                    "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                    e
                ))
            }
            else -> {
                // Passes arg and the extra, which may be null, to receiver.a.
                val receiver = (target as P0.b_2).e as v0.b_2
                receiver.a(arg, extra as Serializable?)
            }
        }
    }
}
