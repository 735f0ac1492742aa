// Stand-in for MPAndroidChart's LineChart: a small working replacement; not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Straight lines through each data set's entries in x order, optionally filled down to 0 (or the
 * nearer edge) with the fill colour or fill drawable, with small circles if enabled. A selected
 * entry gets a vertical line in the set's highlight colour.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected boolean includesZero() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            LineDataSet set = mData.getDataSets().get(s);
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
                else line.lineTo(px(e.getX()), py(e.getY()));
            }
            if (set.isDrawFilledEnabled()) drawFill(canvas, set, line);
            if (set.getLineWidth() > 0f) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
                linePaint.setColor(set.getColor());
                canvas.drawPath(line, linePaint);
            }
            if (set.isDrawCirclesEnabled()) {
                linePaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    linePaint.setColor(set.getColor(i));
                    // Each circle has a fixed 4 dp radius, is filled with the set's entry colour
                    // for that index, and has no hole. The library uses the set's own circle
                    // radius and circle colours, and by default draws a hole in each circle.
                    canvas.drawCircle(px(e.getX()), py(e.getY()), Utils.convertDpToPixel(4f), linePaint);
                }
            }
            if (mHighlight != null && mHighlight.getDataSetIndex() == s) {
                float x = px(mHighlight.getX());
                float y = py(mHighlight.getY());
                mHighlight.setDraw(x, y);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
                linePaint.setColor(set.getHighLightColor());
                // Only the vertical highlight line is drawn. The library's line sets draw both a
                // vertical and a horizontal highlight line by default.
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
        }
    }

    private void drawFill(Canvas canvas, LineDataSet set, Path line) {
        float base = yLow > 0f ? yLow : (yHigh < 0f ? yHigh : 0f);
        Path fill = new Path(line);
        fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), py(base));
        fill.lineTo(px(set.getEntryForIndex(0).getX()), py(base));
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getFillColor());
            // The fill alpha is fixed at 85, scaled by the fill colour's own alpha. For example,
            // an opaque colour gives 85 and a colour with alpha 128 gives 42. The library uses the
            // set's settable fill alpha, whose default is 85.
            fillPaint.setAlpha(85 * android.graphics.Color.alpha(set.getFillColor()) / 255);
            canvas.drawPath(fill, fillPaint);
        }
    }
}
