/*
 * Companion of j_2; serializer() returns n_2.a, the serializer class that j_2's annotation names.
 */
package app.sync.core;

import kotlinx.serialization.KSerializer;

public final class i {

    public final KSerializer serializer() {
        return n_2.a;
    }
}
