/*
 * Companion of A_2; serializer() returns B_2.a, the serializer class named on A_2.
 */
package app.sync.core;

import kotlinx.serialization.KSerializer;

public final class z_2 {

    public final KSerializer serializer() {
        return B_2.a;
    }
}
