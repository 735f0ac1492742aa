/*
 * Holds static a, built once by Q_2.a from a kotlinx JSON literal name and d0_2.a.
 */
package app.sync.core;

import p6.Q_2;
import p6.d0_2;

public abstract class k_2 {

    public static final p6.z_2 a = Q_2.a(
            "kotlinx.serialization.json.JsonUnquotedLiteral", d0_2.a
    );
}
