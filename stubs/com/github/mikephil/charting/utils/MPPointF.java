// Stand-in for MPAndroidChart's MPPointF: a small working replacement; not the library.
package com.github.mikephil.charting.utils;

/** A point in pixels. getInstance/recycleInstance keep the callers' shape; no pooling here. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public static MPPointF getInstance(MPPointF copy) {
        return new MPPointF(copy.x, copy.y);
    }

    public static void recycleInstance(MPPointF instance) {
    }
}
