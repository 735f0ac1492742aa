/*
 * Immutable settings from f_2.b: expiry in epoch milliseconds (c), j_2 a, b_2 flags b, upload rate
 * d, backoff base e, backoff step seconds f.
 */
package r3;

import K1.j_2;

public final class c_2 {
    public final double e;
    public final int f;
    public final long c;
    public final b_2 b;
    public final j_2 a;
    public final double d;

    public c_2(long c, j_2 a, b_2 b, double d, double e, int f) {
        this.c = c;
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
