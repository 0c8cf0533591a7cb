/*
 * Stand-in for MPAndroidChart's LineChart, which no registry here serves: a View that holds the data and
 * the settings it is given and draws each data set as a plain polyline scaled to the view (the left
 * axis minimum and maximum when set, else the data's range). No axes, labels, legend or marker are drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled;
    private float dragDecelerationFrictionCoef;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        // Unlike the library, whose setData returns early on null data, a null here reaches
        // notifyDataSetChanged and throws.
        this.data = data;
        notifyDataSetChanged();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * Touch, drag, scale, grid background, highlight and friction settings are only stored; this
     * view handles no touch and draws no grid, axes, labels, legend, description or marker, all of
     * which the library does.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public boolean getHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean highlightPerDragEnabled) {
        this.highlightPerDragEnabled = highlightPerDragEnabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
        this.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef;
    }

    /** Recomputes the x and y ranges of the data. */
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        // The library returns early when the chart holds no data; this loop has no null check.
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        float low = Float.isNaN(axisLeft.getAxisMinimum()) ? yMin : axisLeft.getAxisMinimum();
        float high = Float.isNaN(axisLeft.getAxisMaximum()) ? yMax : axisLeft.getAxisMaximum();
        // The right axis and each set's axis dependency are ignored; every set is scaled against
        // the left axis range.
        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = left + (xMax > xMin ? (e.getX() - xMin) / (xMax - xMin) : 0.5f) * width;
                float y = top + (high > low ? (high - e.getY()) / (high - low) : 0.5f) * height;
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(line, paint);
        }
    }
}
