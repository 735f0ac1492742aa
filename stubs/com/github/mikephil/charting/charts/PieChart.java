// Stand-in for MPAndroidChart's PieChart: a small working replacement; not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Slices of a circle, one per entry, sized by value and drawn clockwise from the top by a
 * replaceable renderer (slices, then the hole, then values and labels). A tap selects the slice
 * under it; the highlight's x is the entry's index.
 */
public class PieChart extends Chart<PieData> {
    private PieChartRenderer renderer;
    private final RectF circleBox = new RectF();
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    /**
     * Nothing in this stub changes the rotation angle after construction. In the library, when
     * rotation is enabled, dragging on the pie turns it and changes this angle.
     */
    private float rotationAngle = 270f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawHole = true;
    private boolean drawSlicesUnderHole = false;
    private boolean drawRoundedSlices = false;
    private boolean usePercentValues = false;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        renderer = new PieChartRenderer(this, getAnimator(), getViewPortHandler());
    }

    public PieChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(PieChartRenderer renderer) {
        if (renderer != null) {
            renderer.getPaintHole().setColor(this.renderer.getPaintHole().getColor());
            renderer.getPaintTransparentCircle().setAlpha(this.renderer.getPaintTransparentCircle().getAlpha());
            this.renderer = renderer;
        }
    }

    public void setHoleColor(int color) {
        renderer.getPaintHole().setColor(color);
    }

    public void setTransparentCircleAlpha(int alpha) {
        renderer.getPaintTransparentCircle().setAlpha(alpha);
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is only stored and read back here, and no touch handling uses it. In the
        // library, enabling it lets a drag rotate the pie.
        rotationEnabled = enabled;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawSlicesUnderHoleEnabled() {
        return drawSlicesUnderHole;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return drawRoundedSlices;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Angle of each slice in degrees, over all data sets in order. */
    public float[] getDrawAngles() {
        return drawAngles;
    }

    /** End angle of each slice in degrees, counted from the rotation angle. */
    public float[] getAbsoluteAngles() {
        return absoluteAngles;
    }

    public RectF getCircleBox() {
        return circleBox;
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(circleBox.centerX(), circleBox.centerY());
    }

    public float getRadius() {
        return Math.min(circleBox.width(), circleBox.height()) / 2f;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    /** Works out the circle and the slice angles, then lets the renderer draw. */
    @Override
    protected void drawChart(Canvas canvas) {
        RectF content = getViewPortHandler().getContentRect();
        boolean outside = false;
        for (PieDataSet set : mData.getDataSets()) {
            outside |= set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                    || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        }
        // Outside labels need room beside and around the pie.
        float radius = outside
                ? Math.min(content.width() / 2f / 1.8f, content.height() / 2f / 1.35f)
                : Math.min(content.width(), content.height()) / 2f;
        circleBox.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);

        int count = mData.getEntryCount();
        drawAngles = new float[count];
        absoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        int j = 0;
        for (PieDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = Math.abs(set.getEntryForIndex(i).getValue());
                drawAngles[j] = sum == 0f ? 0f : value / sum * 360f;
                absoluteAngles[j] = (j == 0 ? 0f : absoluteAngles[j - 1]) + drawAngles[j];
                j++;
            }
        }
        if (mHighlight != null) {
            int index = indexOfHighlight();
            if (index >= 0) {
                double mid = Math.toRadians(rotationAngle + absoluteAngles[index] - drawAngles[index] / 2f);
                float r = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius / 2f;
                mHighlight.setDraw(circleBox.centerX() + r * (float) Math.cos(mid),
                        circleBox.centerY() + r * (float) Math.sin(mid));
            }
        }
        renderer.drawData(canvas);
        renderer.drawExtras(canvas);
        renderer.drawValues(canvas);
    }

    /** Position of the highlighted slice among all slices, or -1. */
    public int indexOfHighlight() {
        if (mHighlight == null || mData == null) return -1;
        int offset = 0;
        for (int s = 0; s < mHighlight.getDataSetIndex() && s < mData.getDataSets().size(); s++) {
            offset += mData.getDataSets().get(s).getEntryCount();
        }
        int index = offset + (int) mHighlight.getX();
        return index < drawAngles.length ? index : -1;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - circleBox.centerX();
        float dy = y - circleBox.centerY();
        if (mData == null || Math.hypot(dx, dy) > getRadius()) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        int j = 0;
        // Every data set is walked in order, and j counts slices across all of them so that it
        // lines up with absoluteAngles. The library's pie data holds a single data set.
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            PieDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++, j++) {
                if (angle < absoluteAngles[j]) {
                    return new Highlight(i, set.getEntryForIndex(i).getValue(), s);
                }
            }
        }
        return null;
    }
}
