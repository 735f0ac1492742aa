/*
 * Plain immutable holder for seven strings, one w_2 and one int. Each field is set once in the
 * constructor.
 */
package r3;

import k3.v_2;
import k3.w_2;

public final class e_2 {
    public final String g;
    public final String f;
    public final String a;
    public final String b;
    public final String h;
    public final String d;
    public final w_2 e;
    public final int i;
    public final String c;

    public e_2(String a, String b, String c, String d, v_2 e, String f, String g, String h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        // The parameter is declared as v_2 but stored as w_2, so v_2 must be assignable to w_2.
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
