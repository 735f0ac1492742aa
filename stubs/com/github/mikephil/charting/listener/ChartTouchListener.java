// Stand-in for MPAndroidChart's ChartTouchListener: a small working replacement; not the library.
package com.github.mikephil.charting.listener;

/** Only holds the gesture kinds reported to OnChartGestureListener. */
public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP
    }
}
