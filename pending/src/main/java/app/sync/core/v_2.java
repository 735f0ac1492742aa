/*
 * serializer() always returns the single shared serializer held in y_2.a.
 */
package app.sync.core;

import kotlinx.serialization.KSerializer;

public final class v_2 {

    public final KSerializer serializer() {
        return y_2.a;
    }
}
