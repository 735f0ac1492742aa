// Stand-in for MPAndroidChart's BarLineChartBase: a small working replacement; not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart on x and y axes. It shows the whole x range, or at most the visible range maximum, which
 * can then be dragged sideways. The left axis labels and the x axis labels are drawn with their
 * formatters; the right axis is kept but never drawn. There are no zoom gestures: the zoom, scale
 * and drag switches are only kept.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom, doubleTapToZoomEnabled = true, scaleXEnabled = true, scaleYEnabled = true;
    private boolean autoScaleMinMaxEnabled, highlightPerDragEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float zoomX = 1f;
    private float viewXLow = -Float.MAX_VALUE;
    protected final RectF content = new RectF();
    protected float xLow, xHigh, yLow, yHigh;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis keeps its settings, but nothing reads them here; MPAndroidChart draws this
     * axis with labels on the right side unless it is disabled.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /**
     * Only stored: the y range here always comes from the whole data, whereas MPAndroidChart with
     * this on fits the y axis to the entries in view while scrolling.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Zooms the x range by the factor (1 shows everything; smaller values are limited to 1). */
    public void zoomToCenter(float scaleX, float scaleY) {
        // scaleY is ignored here and the y axis never zooms; MPAndroidChart scales the y axis by
        // it as well, around the centre.
        zoomX = Math.max(1f, zoomX * scaleX);
        invalidate();
    }

    /** Shows everything again, from the first x value. */
    public void fitScreen() {
        zoomX = 1f;
        viewXLow = -Float.MAX_VALUE;
        invalidate();
    }

    /** Puts the visible part's left edge at this x value. */
    public void moveViewToX(float xValue) {
        viewXLow = xValue;
        invalidate();
    }

    /** How far the x range extends beyond the first and last x values (half a bar for bars). */
    protected abstract float xPadding();

    /** Whether the y range always includes 0. */
    protected abstract boolean includesZero();

    protected abstract void drawData(Canvas canvas);

    protected float px(float xValue) {
        return content.left + (xValue - xLow) / (xHigh - xLow) * content.width();
    }

    protected float py(float yValue) {
        return content.bottom - (yValue - yLow) / (yHigh - yLow) * content.height();
    }

    protected float xValueAt(float px) {
        return xLow + (px - content.left) / content.width() * (xHigh - xLow);
    }

    @Override
    protected boolean dragBy(float dx) {
        if (mData == null || xHigh - xLow >= totalXRange()) return false;
        viewXLow = xLow - dx / content.width() * (xHigh - xLow);
        invalidate();
        return true;
    }

    private float totalXRange() {
        return mData.getXMax() - mData.getXMin() + 2 * xPadding();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        if (includesZero()) {
            dataMin = Math.min(dataMin, 0f);
            dataMax = Math.max(dataMax, 0f);
        }
        axisLeft.calculate(dataMin, dataMax);
        // Bars of positive values stand on 0, without room below.
        boolean fromZero = includesZero() && !axisLeft.isAxisMinCustom() && dataMin >= 0f;
        yLow = fromZero ? 0f : axisLeft.getAxisMinimum();
        yHigh = axisLeft.getAxisMaximum();
        if (yHigh <= yLow) yHigh = yLow + 1f;

        float first = mData.getXMin() - xPadding();
        float total = totalXRange();
        float visible = Math.min(total / zoomX, visibleXRangeMaximum);
        if (visible <= 0f) visible = 1f;
        xLow = Math.max(first, Math.min(viewXLow, first + total - visible));
        xHigh = xLow + visible;
        viewXLow = xLow;

        // Axis text is always 10 dp here, whatever text size an axis was given; MPAndroidChart
        // uses each axis's own text size, which defaults to 10 dp.
        float textSize = Utils.convertDpToPixel(10f);
        axisPaint.setTextSize(textSize);
        RectF frame = getViewPortHandler().getContentRect();
        content.set(frame);
        content.top += textSize / 2f;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            float widest = 0f;
            for (float v : yLabelValues()) {
                widest = Math.max(widest, axisPaint.measureText(axisLeft.getValueFormatter().getAxisLabel(v, axisLeft)));
            }
            content.left += widest + axisLeft.getXOffset();
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            // A quarter of the text size more keeps the labels' descenders inside the view.
            float room = textSize * 1.25f + xAxis.getYOffset();
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= room;
            else content.top += room;
        }
        if (content.width() <= 0f || content.height() <= 0f) return;

        drawYAxis(canvas);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(content.left, frame.top, content.right, frame.bottom);
        drawData(canvas);
        canvas.restoreToCount(save);
    }

    private float[] yLabelValues() {
        int count = axisLeft.getLabelCount();
        // Labels start at the axis minimum in even steps of range / (count - 1). For example, 0 to
        // 100 with 6 labels gives 0, 20, and so on up to 100. MPAndroidChart instead rounds the
        // step to a round number and starts at a multiple of it unless labels are forced.
        float step = (yHigh - yLow) / (count - 1);
        if (!axisLeft.isForceLabelsEnabled() && axisLeft.isGranularityEnabled() && step < axisLeft.getGranularity()) {
            step = axisLeft.getGranularity();
        }
        if (step <= 0f) return new float[]{yLow};
        int n = (int) Math.floor((yHigh - yLow) / step + 0.001f) + 1;
        float[] values = new float[Math.min(n, 50)];
        for (int i = 0; i < values.length; i++) values[i] = yLow + i * step;
        return values;
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) return;
        float[] values = yLabelValues();
        // Grid and axis lines are always light grey with the default stroke here; MPAndroidChart
        // draws them in each axis's own grid and axis-line colours and widths.
        gridPaint.setColor(Color.LTGRAY);
        axisPaint.setColor(axisLeft.getTextColor());
        axisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < values.length; i++) {
            float y = py(values[i]);
            if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y, content.right, y, gridPaint);
            boolean top = i == values.length - 1 && values.length > 1;
            if (axisLeft.isDrawLabelsEnabled() && (!top || axisLeft.isDrawTopYLabelEntryEnabled())) {
                String label = axisLeft.getValueFormatter().getAxisLabel(values[i], axisLeft);
                canvas.drawText(label, content.left - axisLeft.getXOffset(), y + axisPaint.getTextSize() / 3f, axisPaint);
            }
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, gridPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        gridPaint.setColor(Color.LTGRAY);
        axisPaint.setColor(xAxis.getTextColor());
        axisPaint.setTextAlign(Paint.Align.CENTER);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        float textY = bottom ? content.bottom + xAxis.getYOffset() + axisPaint.getTextSize() : content.top - xAxis.getYOffset();
        float range = xHigh - xLow;
        int count = xAxis.getLabelCount();
        float step;
        float start;
        if (xAxis.isForceLabelsEnabled()) {
            step = range / (count - 1);
            start = xLow;
        } else {
            step = Math.max(xAxis.isGranularityEnabled() ? xAxis.getGranularity() : 0f, range / count);
            if (xAxis.isGranularityEnabled() && xAxis.getGranularity() > 0f) {
                step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
            }
            start = (float) Math.ceil(xLow / step) * step;
        }
        if (step <= 0f) return;
        for (float v = start; v <= xHigh + step * 0.001f; v += step) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(v, xAxis), x, textY, axisPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(content.left, lineY, content.right, lineY, gridPaint);
    }

    /** The entry nearest in x to the touch, in the data set whose value there is nearest in y. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || content.width() <= 0f) return null;
        float xValue = xValueAt(x);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(e.getX() - xValue);
                float dy = Math.abs(py(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
