package com.fenbevik.lorrafen.ui.graph.reporteachcategory

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * The month bar chart's gesture listener of ReportEachCategoryFragment. The chart scrolls by
 * itself; a tap on a month's bar makes that month the shown one (its title and entries).
 */
class ReportChartGestureListener(private val fragment: ReportEachCategoryFragment) : OnChartGestureListener {
    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartSingleTapped(me: MotionEvent?) {
        val bar = me?.let { fragment.binding.chart.getHighlightByTouchPoint(it.x, it.y) } ?: return
        fragment.showMonth(bar.x.toInt())
    }
    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
}
