/*
 * serializer() always returns the single shared serializer held in f_2.a.
 */
package app.sync.core;

import kotlinx.serialization.KSerializer;

public final class c_2 {

    public final KSerializer serializer() {
        return f_2.a;
    }
}
