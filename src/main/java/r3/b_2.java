/*
 * Immutable trio of flags; f_2.b fills a, b, c from collect_reports, collect_anrs,
 * collect_build_ids.
 */
package r3;

public final class b_2 {
    public final boolean b;
    public final boolean c;
    public final boolean a;

    public b_2(boolean a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
