// Stand-in for MPAndroidChart's ChartAnimator: a small working replacement; not the library.
package com.github.mikephil.charting.animation;

/** No animation: the phases stay at 1, so everything is drawn in full. */
public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
