/*
 * Singleton whose method a() returns the result of A0_2.l() unchanged.
 */
package r0;

import O.A0_2;

public final class a {

    public static final a a = new a();

    public final int a() {
        return A0_2.l();
    }
}
