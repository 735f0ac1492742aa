// Stand-in for MPAndroidChart's PieChartRenderer: a small working replacement; not the library.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a PieChart: the slices (the selected one pushed out a little), the hole, and the values and
 * entry labels inside the slices. Apps subclass it to draw values their own way.
 */
public class PieChartRenderer {
    protected PieChart mChart;
    /**
     * The animator is stored but never read here, so slices and values appear at once at full
     * size; the library scales them by the animator's phases.
     */
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setColor(Color.BLACK);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    /** Slice gap in pixels; 0 when the set turns spacing off and some slice is too thin for it. */
    protected float getSliceSpace(PieDataSet dataSet) {
        float space = Utils.convertDpToPixel(dataSet.getSliceSpace());
        // The library's automatic test differs: it compares the gap's share of the chart's size
        // with twice the smallest value's share of the sum. Here, any slice whose angle is at most
        // twice the gap's angle turns spacing off.
        if (!dataSet.isAutomaticallyDisableSliceSpacingEnabled()) return space;
        float sum = mChart.getData().getYValueSum();
        float minAngle = space / Math.max(1f, mChart.getRadius()) * 57.29578f * 2f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float angle = sum == 0f ? 0f : Math.abs(dataSet.getEntryForIndex(i).getValue()) / sum * 360f;
            if (angle > 0f && angle <= minAngle) return 0f;
        }
        return space;
    }

    protected void applyValueTextStyle(PieDataSet dataSet) {
        mValuePaint.setTextSize(Utils.convertDpToPixel(dataSet.getValueTextSize()));
    }

    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        RectF box = mChart.getCircleBox();
        float radius = mChart.getRadius();
        int selected = mChart.indexOfHighlight();
        float shift = Utils.convertDpToPixel(6f);
        RectF shifted = new RectF(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift);
        int j = 0;
        for (PieDataSet set : data.getDataSets()) {
            float spaceAngle = getSliceSpace(set) / Math.max(1f, radius) * 57.29578f;
            for (int i = 0; i < set.getEntryCount(); i++, j++) {
                float sweep = drawAngles[j] - (drawAngles[j] >= 360f ? 0f : spaceAngle);
                if (sweep <= 0f) continue;
                float start = mChart.getRotationAngle() + absoluteAngles[j] - drawAngles[j] + spaceAngle / 2f;
                mRenderPaint.setColor(set.getColor(i));
                c.drawArc(j == selected ? shifted : box, start, sweep, true, mRenderPaint);
            }
        }
    }

    /**
     * This draws only the hole; the library's drawExtras also draws the center text.
     */
    public void drawExtras(Canvas c) {
        drawHole(c);
    }

    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mTransparentCirclePaint.getAlpha() > 0) {
            c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mTransparentCirclePaint);
        }
        c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        MPPointF.recycleInstance(center);
    }

    /** Values and labels in the middle of each slice's ring. */
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float labelRadius = (radius + inner) / 2f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        int j = 0;
        for (PieDataSet set : data.getDataSets()) {
            applyValueTextStyle(set);
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
            for (int i = 0; i < set.getEntryCount(); i++, j++) {
                PieEntry entry = set.getEntryForIndex(i);
                // Every value and label is placed inside its slice; the set's value positions,
                // which in the library can move texts outside on value lines, are not read.
                double angle = Math.toRadians(mChart.getRotationAngle() + absoluteAngles[j] - drawAngles[j] / 2f);
                float x = center.x + labelRadius * (float) Math.cos(angle);
                float y = center.y + labelRadius * (float) Math.sin(angle);
                float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? entry.getValue() / sum * 100f : entry.getValue();
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, set.getValueFormatter().getFormattedValue(value), x, y, set.getValueTextColor(i));
                }
                if (mChart.isDrawEntryLabelsEnabled() && entry.getLabel() != null) {
                    drawEntryLabel(c, entry.getLabel(), x, y + lineHeight);
                }
            }
        }
        MPPointF.recycleInstance(center);
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }
}
