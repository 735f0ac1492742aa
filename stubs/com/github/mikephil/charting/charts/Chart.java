// Stand-in for MPAndroidChart's Chart: a small working replacement; not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A view that holds chart data and draws it in onDraw. A tap selects the entry under it (a
 * highlight), tells the value-selected listener, and the marker, if any, is drawn at that entry.
 * Subclasses draw the data, find the entry under a touch point and say where an entry is drawn.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Highlight mHighlight;
    private String noDataText = "No chart data available.";
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase description = new ComponentBase();
    private IMarker marker;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float extraLeftOffset, extraTopOffset, extraRightOffset, extraBottomOffset;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;
    private boolean dragging;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    /** Sets new data; any selection is dropped. */
    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data != null) data.calcMinMax();
        invalidate();
    }

    /** Removes the data and the selection. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.calcMinMax();
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * The legend only holds settings here and is never drawn; MPAndroidChart draws the legend by
     * default.
     */
    public ComponentBase getLegend() {
        return legend;
    }

    /**
     * Never drawn here; MPAndroidChart draws an enabled description's text in the chart's bottom
     * right corner, and it is enabled by default.
     */
    public ComponentBase getDescription() {
        return description;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public float getExtraLeftOffset() {
        return extraLeftOffset;
    }

    /**
     * This and the other three extra offsets are taken as pixels and used directly as the content
     * margins in onDraw; MPAndroidChart takes them in dp and converts them.
     */
    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public float getExtraTopOffset() {
        return extraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public float getExtraRightOffset() {
        return extraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Selects the highlighted entry (null clears the selection), telling the listener if asked. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null ? null : entryFor(highlight);
        mHighlight = entry == null ? null : highlight;
        if (callListener && selectionListener != null) {
            if (mHighlight == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(entry, mHighlight);
        }
        invalidate();
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** The entry a highlight points at, or null. */
    protected Entry entryFor(Highlight h) {
        if (mData == null) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** The highlight for the entry under a touch point, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Draws the data; called only when there is data. Sets the highlight's draw position. */
    protected abstract void drawChart(Canvas canvas);

    /** Moves the visible part by a drag of dx pixels; by default nothing moves. */
    protected boolean dragBy(float dx) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewPortHandler.getContentRect().set(extraLeftOffset, extraTopOffset,
                getWidth() - extraRightOffset, getHeight() - extraBottomOffset);
        if (!hasData()) {
            noDataPaint.setColor(Color.rgb(247, 189, 51));
            noDataPaint.setTextSize(Utils.convertDpToPixel(12f));
            noDataPaint.setTextAlign(Paint.Align.CENTER);
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        drawChart(canvas);
        if (marker != null && mHighlight != null) {
            Entry entry = entryFor(mHighlight);
            if (entry != null) {
                marker.refreshContent(entry, mHighlight);
                marker.draw(canvas, mHighlight.getDrawX(), mHighlight.getDrawY());
            }
        }
    }

    /**
     * Only taps and one-finger horizontal drags are handled here; MPAndroidChart by default also
     * zooms on pinch and double tap and lets a released drag keep gliding.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                if (gestureListener != null) {
                    gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) < Utils.convertDpToPixel(8f)) return true;
                dragging = true;
                if (dragBy(dx)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (gestureListener != null) gestureListener.onChartTranslate(event, dx, event.getY() - downY);
                }
                downX = event.getX();
                downY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (highlightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        // Tapping the selected entry again clears the selection.
                        if (h != null && mHighlight != null && h.getX() == mHighlight.getX()
                                && h.getDataSetIndex() == mHighlight.getDataSetIndex()) {
                            h = null;
                        }
                        highlightValue(h, true);
                    }
                    if (gestureListener != null) gestureListener.onChartSingleTapped(event);
                }
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, dragging
                            ? ChartTouchListener.ChartGesture.DRAG : ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            default:
                return true;
        }
    }
}
