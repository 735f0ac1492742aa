/*
 * Extends the library's pie renderer to draw values and entry labels with one themed bold
 * TextPaint. Outside-slice labels hang on a two-segment value line and are skipped when their box
 * intersects a box already drawn in this pass, kept in labelRects, or when the value is under 5.
 * Entry labels are ellipsized to fit the space to the nearer side edge, values are drawn in the
 * label colour, and the hole colour comes from the theme on each draw.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import app.collections.CollectionsIndexUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.fenbevik.lorrafen.R
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class PieChartRenderer(chart: PieChart) : com.github.mikephil.charting.renderer.PieChartRenderer(chart, chart.animator, chart.viewPortHandler) {
    val context: Context = chart.context
    /**
     * Boxes of outside labels accepted during the current drawValues pass; cleared at its start.
     */
    val labelRects = ArrayList<RectF>()
    /**
     * Shared by labels and values: drawValue passes this paint's colour, and its alignment follows
     * the side of each outside label.
     */
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = Utils.convertDpToPixel(13f)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun drawValues(canvas: Canvas?) {
        // Resolved on every draw, so a theme change shows on the next redraw.
        textPaint.color = CollectionsIndexUtils.resolveColor(context, R.attr.colorOnInactiveTab)
        labelRects.clear()
        val center: MPPointF = mChart.centerCircleBox
        val r: Float = mChart.radius
        var rotationAngle: Float = mChart.rotationAngle
        val drawAngles: FloatArray = mChart.drawAngles
        val absoluteAngles: FloatArray = mChart.absoluteAngles
        // Half the ring thickness, in pixels.
        val roundedRadius = (r - mChart.holeRadius * r / 100f) / 2f
        val holeRadiusPercent = mChart.holeRadius / 100f
        // Without a hole labels sit at 0.64 r; with one they sit mid-ring, e.g. r 200 and hole 50
        // give offset 50 and labelRadius 150.
        var labelRadiusOffset = r / 10f * 3.6f
        if (mChart.isDrawHoleEnabled) {
            labelRadiusOffset = (r - r * holeRadiusPercent) / 2f
            if (!mChart.isDrawSlicesUnderHoleEnabled && mChart.isDrawRoundedSlicesEnabled) {
                // Advances the start by the angle an arc of roundedRadius spans; r 200, hole 50
                // gives 50 * 360 / 1256.6, about 14.3 degrees.
                rotationAngle += (roundedRadius * 360 / (r * 6.283185307179586)).toFloat()
            }
        }
        val labelRadius = r - labelRadiusOffset
        val data = mChart.data as PieData
        val dataSets = data.dataSets
        val yValueSum = data.yValueSum
        val drawEntryLabels: Boolean = mChart.isDrawEntryLabelsEnabled
        // Throws if no canvas is given; save is paired with the restore at the end.
        canvas!!.save()
        // 5 dp horizontal gap between the end of a value line and its text.
        val height = Utils.convertDpToPixel(3f + 2f)
        // Counts entries across all data sets, because drawAngles and absoluteAngles index every
        // entry of the chart.
        var j = 0
        // Kept across entries: the last overlap result also gates the inside labels
        var overlapped = false
        val dataSetsSize = dataSets.size
        for (i in 0 until dataSetsSize) {
            val dataSet = dataSets[i] as PieDataSet
            val drawValues = dataSet.isDrawValuesEnabled
            if (!drawValues && !drawEntryLabels) {
                continue
            }
            val xValuePosition = dataSet.xValuePosition
            val yValuePosition = dataSet.yValuePosition
            applyValueTextStyle(dataSet)
            val valuePaint = mValuePaint
            // Vertical step between value and label when both are drawn, and twice the nudge for a
            // single one.
            val lineHeight = Utils.calcTextHeight(valuePaint, "Q") + Utils.convertDpToPixel(4f)
            val formatter = dataSet.valueFormatter
            val entryCount = dataSet.entryCount
            val linePaint = mValueLinePaint
            val valueLineColor = dataSet.valueLineColor
            linePaint.color = valueLineColor
            linePaint.strokeWidth = Utils.convertDpToPixel(dataSet.valueLineWidth)
            val sliceSpace = getSliceSpace(dataSet)
            // Taken from the library's pool and returned at the end of this data set's loop.
            val iconsOffset = MPPointF.getInstance(dataSet.iconsOffset)
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x)
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y)
            for (p in 0..<entryCount) {
                val entry = dataSet.getEntryForIndex(p) as PieEntry
                var angle: Float =
                    if (j == 0) 0f else absoluteAngles[j - 1] * 1f
                val sliceAngle = drawAngles[j]
                // Converts the slice gap, an arc length at labelRadius, into degrees.
                val sliceSpaceMiddleAngle = sliceSpace / (labelRadius * 0.017453292f)
                // Example: previous end 90, slice 60, no gap gives 120, the slice's middle.
                angle += (sliceAngle - sliceSpaceMiddleAngle / 2f) / 2f * 1f
                val rotateAngle = rotationAngle + angle * 1f
                val transformedAngle = rotateAngle * 1f
                // Example in percent mode: value 30 of a sum of 120 gives 25.
                val value = if (mChart.isUsePercentValuesEnabled)
                    entry.value / yValueSum * 100f
                else entry.value
                val valueText = formatter.getFormattedValue(value)
                val label = entry.label
                val angleRadians = (rotateAngle * 0.017453292f).toDouble()
                val sliceXBase = cos(angleRadians).toFloat()
                val sliceYBase = sin(angleRadians).toFloat()

                val drawXOutside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE
                val drawYOutside = drawValues && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE
                val drawXInside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE
                val drawYInside = drawValues && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE

                if (drawXOutside || drawYOutside) {
                    val valueLineLength1 = dataSet.valueLinePart1Length
                    val valueLineLength2 = dataSet.valueLinePart2Length
                    val valueLinePart1OffsetPercentage = dataSet.valueLinePart1OffsetPercentage / 100f
                    // Start of the value line, a percentage across the ring: r 200, hole 50, 75
                    // percent gives 100 * 0.75 + 100 = 175.
                    val line1Radius = if (mChart.isDrawHoleEnabled) {
                        ((r - r * holeRadiusPercent) * valueLinePart1OffsetPercentage + r * holeRadiusPercent)
                    } else {
                        (r * valueLinePart1OffsetPercentage)
                    }
                    val diffYValueYLabel = dataSet.isValueLineVariableLength
                    var line2 = valueLineLength2 * labelRadius
                    // With variable length the horizontal segment shrinks towards slices at 0 or
                    // 180 degrees, where the sine is near zero.
                    if (diffYValueYLabel) line2 *= abs(sin(angleRadians)).toFloat()

                    val line1X = line1Radius * sliceXBase + center.x
                    val line1Y = line1Radius * sliceYBase + center.y

                    // Elbow of the line, valueLineLength1 of labelRadius beyond the label radius.
                    val line1X2 = (1 + valueLineLength1) * labelRadius * sliceXBase + center.x
                    val line1Y2 = (1 + valueLineLength1) * labelRadius * sliceYBase + center.y

                    // Angles run clockwise from the right, so 90 to 270 degrees is the left half;
                    // text is then right-aligned and ends at the line.
                    val isLeft = transformedAngle % 360.0 in 90.0..270.0
                    val line2X: Float
                    val xOffset: Float
                    if (isLeft) {
                        line2X = line1X2 - line2
                        valuePaint.textAlign = Paint.Align.RIGHT
                        if (drawXOutside) {
                            textPaint.textAlign = valuePaint.textAlign
                        }
                        // Text starts 5 dp past the line end, away from the chart.
                        xOffset = line2X - height
                    } else {
                        line2X = line2 + line1X2
                        valuePaint.textAlign = Paint.Align.LEFT
                        if (drawXOutside) {
                            textPaint.textAlign = valuePaint.textAlign
                        }
                        xOffset = line2X + height
                    }
                    val pt2 = PointF(line2X, line1Y2)
                    val rect = Rect()
                    // Both texts must be non-null here; the box is as wide as the wider of label
                    // and value.
                    textPaint.getTextBounds(label!!, 0, label.length, rect)
                    var textWidth = rect.width() + 1f
                    textPaint.getTextBounds(valueText!!, 0, valueText.length, rect)
                    if (rect.width() > textWidth) {
                        textWidth = rect.width() * 1f
                    }
                    // True when the line runs to the right, so the box extends right from the line
                    // end; otherwise it extends left.
                    val half = line1X < line2X
                    val margin2 = Utils.convertDpToPixel(5f)
                    val textSize = textPaint.textSize
                    val top = pt2.y - linePaint.textSize - margin2
                    val left: Float
                    val right: Float
                    if (half) {
                        left = pt2.x
                        right = textWidth + left
                    } else {
                        right = pt2.x
                        left = right - textWidth
                    }
                    // The box spans from a margin above the elbow height down to one text size
                    // plus half a margin below it.
                    val bottom = margin2 / 2 + (textPaint.textSize + pt2.y)
                    val labelRect = RectF(left, top, right, bottom)
                    // Hide the label when it overlaps an earlier one or the value is small
                    overlapped = labelRects.firstOrNull { RectF.intersects(it, labelRect) } != null || value < 5f
                    // Only accepted labels record a box and draw their lines, so later labels are
                    // tested only against labels actually shown; a valueLineColor of 1122867 draws
                    // neither while the text still draws.
                    if (valueLineColor != 1122867 && !overlapped) {
                        labelRects.add(labelRect)
                        // Per-slice line colour overrides the data set's colour set above.
                        if (dataSet.isUsingSliceColorAsValueLineColor) {
                            linePaint.color = dataSet.getColor(p)
                        }
                        canvas.drawLine(line1X, line1Y, line1X2, line1Y2, linePaint)
                        canvas.drawLine(line1X2, line1Y2, line2X, line1Y2, linePaint)
                    }
                    // With both texts the value sits at the elbow and the label one lineHeight
                    // below; a single text is lowered half a lineHeight.
                    if (drawXOutside && drawYOutside && !overlapped) {
                        drawValue(canvas, valueText, xOffset, line1Y2, dataSet.getValueTextColor(p))
                        if (p < data.entryCount) {
                            drawEntryLabel(canvas, label, xOffset, line1Y2 + lineHeight)
                        }
                    } else if (drawXOutside && !overlapped) {
                        if (p < data.entryCount) {
                            drawEntryLabel(canvas, label, xOffset, lineHeight / 2f + line1Y2)
                        }
                    } else if (drawYOutside && !overlapped) {
                        drawValue(canvas, valueText, xOffset, lineHeight / 2f + line1Y2, dataSet.getValueTextColor(p))
                    }
                }
                // These branches reuse overlapped from the most recent outside label, or false if
                // none ran yet.
                if (drawXInside || drawYInside) {
                    val labelX = labelRadius * sliceXBase + center.x
                    val labelY = labelRadius * sliceYBase + center.y
                    // Inside text is centred on the label-radius point of the slice's middle
                    // angle.
                    valuePaint.textAlign = Paint.Align.CENTER
                    if (drawXInside && drawYInside && !overlapped) {
                        drawValue(canvas, valueText, labelX, labelY, dataSet.getValueTextColor(p))
                        if (p < data.entryCount && label != null) {
                            drawEntryLabel(canvas, label, labelX, labelY + lineHeight)
                        }
                    } else if (drawXInside && !overlapped) {
                        if (p < data.entryCount && label != null) {
                            drawEntryLabel(canvas, label, labelX, lineHeight / 2f + labelY)
                        }
                    } else if (!overlapped) {
                        drawValue(canvas, valueText, labelX, lineHeight / 2f + labelY, dataSet.getValueTextColor(p))
                    }
                }
                // Advanced for every entry drawn, keeping the angle arrays in step across data
                // sets.
                j++
            }
            MPPointF.recycleInstance(iconsOffset)
        }
        // center comes from the library's pool and is handed back after use.
        MPPointF.recycleInstance(center)
        canvas.restore()
    }

    override fun drawEntryLabel(c: Canvas?, label: String?, x: Float, y: Float) {
        // Width limit is the distance from x to the nearer side edge; x 850 on a 1000-wide chart
        // gives 150.
        val maxWidth = if (x < mChart.width / 2) {
            x
        } else {
            mChart.width - x
        }
        // Text longer than the limit is cut at the end with an ellipsis.
        val ellipsized = TextUtils.ellipsize(label, textPaint, maxWidth.toFloat(), TextUtils.TruncateAt.END)
        c?.drawText(ellipsized.toString(), x, y, textPaint)
    }

    override fun drawHole(c: Canvas?) {
        // With resolveRefs true, data holds the final colour of the theme attribute.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            R.attr.colorPieChartBackground,
            typedValue,
            true
        )
        mHolePaint.color = typedValue.data
        super.drawHole(c)
    }

    override fun drawValue(c: Canvas?, valueText: String?, x: Float, y: Float, valueTextColor: Int) {
        // The per-entry colour is ignored, so every value matches the label colour set in
        // drawValues.
        super.drawValue(c, valueText, x, y, textPaint.color)
    }
}
