/*
 * Keeps two selected values inside a fixed integer range and maps values to x positions inset one
 * thumb radius from each edge. onDraw paints from the current values; a touch picks a thumb on
 * down, and each move or release sets that thumb and reports both bounds to the listener. The
 * setters keep absoluteMin <= selectedMin <= selectedMax <= absoluteMax.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider over the range absoluteMin..absoluteMax (the audio in ms) with two thumbs: a track,
 * the selected span between the thumbs, and the thumbs drawn on it. A touch drags the nearer
 * thumb, and each move tells the listener the selected bounds.
 */
class RangeSeekBarView extends View {
    private final int absoluteMin;
    private final int absoluteMax;
    private int selectedMin;
    private int selectedMax;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangeListener listener;
    private boolean draggingMin;

    RangeSeekBarView(int absoluteMin, int absoluteMax, Context context) {
        super(context);
        this.absoluteMin = absoluteMin;
        // Forces a span of at least 1, so valueToX and xToValue never divide by zero; a range of
        // (5, 5) becomes 5..6.
        this.absoluteMax = Math.max(absoluteMax, absoluteMin + 1);
        this.selectedMin = absoluteMin;
        this.selectedMax = this.absoluteMax;
        // Twelve density units in pixels; it sets the end insets, the stroke width and the default
        // size.
        this.thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    void setOnRangeSeekBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    void setSelectedMinValue(int value) {
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    void setSelectedMaxValue(int value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    private float valueToX(int value) {
        float usable = getWidth() - 2 * thumbRadius;
        return thumbRadius + usable * (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private int xToValue(float x) {
        // Kept at least 1 for a view narrower than two thumbs, and ratio is clamped to 0..1, so
        // drags past either end give the range ends. With width 224, radius 12 and range 0..1000,
        // x 112 gives (112 - 12) / 200 = 0.5, value 500.
        float usable = Math.max(1, getWidth() - 2 * thumbRadius);
        float ratio = Math.max(0, Math.min(1, (x - thumbRadius) / usable));
        return absoluteMin + Math.round(ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit it asks for 20 radii; the height is three radii unless the
        // parent's spec says otherwise.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (thumbRadius * 20) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(0, 150, 220));
        canvas.drawLine(minX, y, maxX, y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(minX, y, thumbRadius, paint);
        canvas.drawCircle(maxX, y, thumbRadius, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged and a tie goes to the max thumb, except when both
                // thumbs share a value and the touch lands left of it, so stacked thumbs can be
                // pulled apart either way.
                draggingMin = Math.abs(value - selectedMin) < Math.abs(value - selectedMax)
                        || (selectedMin == selectedMax && value < selectedMin);
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingMin) {
                    setSelectedMinValue(value);
                } else {
                    setSelectedMaxValue(value);
                }
                if (listener != null) {
                    listener.onRangeChanged(this, selectedMin, selectedMax);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
