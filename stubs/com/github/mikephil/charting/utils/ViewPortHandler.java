// Stand-in for MPAndroidChart's ViewPortHandler: a small working replacement; not the library.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Holds the chart's content rectangle, set by the chart on each draw. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
