/*
 * Holds paints and derived colors for one drawing setup: a_2 is painted with d, h is fully
 * transparent, and b and c are dithered fill paints. Calling a(int) recomputes d, e and f from one
 * base color.
 */
package r2;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.view.ViewCompat;

public final class a {
    public static final int[] i;
    public static final float[] j;
    public static final int[] k;
    public static final float[] l;
    public final Paint h;
    public final Paint b;
    public final Paint c;
    public int f;
    public int e;
    public final Paint a_2;
    public final Path g = new Path();
    public int d;

    static {
        // Each int array starts all zero and matches the length of its stop array: three entries
        // beside j, four beside l.
        int[] threeInts = new int[3];
        i = threeInts;
        float[] threeStops = {0.0f, 0.5f, 1.0f};
        j = threeStops;
        int[] fourInts = new int[4];
        k = fourInts;
        float[] fourStops = {0.0f, 0.0f, 0.5f, 1.0f};
        l = fourStops;
    }

    public a() {
        Paint colorPaint = new Paint();
        this.a_2 = colorPaint;
        Paint transparentPaint = new Paint();
        this.h = transparentPaint;
        // Must come after a_2 is assigned, because a(int) calls setColor on it; the starting color
        // is MEASURED_STATE_MASK (0xFF000000).
        a(ViewCompat.MEASURED_STATE_MASK);
        transparentPaint.setColor(0);
        Paint fillPaint = new Paint(4);
        this.b = fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        // The Paint copy constructor is used after setStyle, so c starts with b's FILL style and
        // flag 4.
        this.c = new Paint(this.b);
    }

    /**
     * Derives d, e and f from color through G.a.e with 68, 20 and 0; only d is applied to a paint.
     */
    public final void a(int color) {
        this.d = G.a.e(color, 68);
        this.e = G.a.e(color, 20);
        this.f = G.a.e(color, 0);
        this.a_2.setColor(this.d);
    }
}
