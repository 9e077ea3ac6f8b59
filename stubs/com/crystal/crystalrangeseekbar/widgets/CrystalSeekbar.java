// Stand-in for the crystal range seek bar library's single-thumb CrystalSeekbar, written from the
// editor's calls: setMinValue and setMaxValue set the range, setMinStartValue sets the start value
// and apply() applies it; dragging the thumb moves the value, and the listener is told each new
// value as a Float.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import seekbar.SeekbarValueListener;

public class CrystalSeekbar extends View {

    private static final int THUMB_RADIUS_DP = 10;
    private static final int TRACK_HEIGHT_DP = 4;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float value = 0f;
    private SeekbarValueListener listener;

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = THUMB_RADIUS_DP * density;
        trackHeight = TRACK_HEIGHT_DP * density;
        trackPaint.setColor(Color.LTGRAY);
        activePaint.setColor(Color.DKGRAY);
        thumbPaint.setColor(Color.DKGRAY);
    }

    /**
     * Sets the value the thumb starts at; apply() applies it.
     */
    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    /**
     * Applies the start value: the thumb moves there and the listener, if any, is told.
     */
    public void apply() {
        setValue(minStartValue);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setOnSeekbarChangeListener(SeekbarValueListener listener) {
        this.listener = listener;
    }

    private void setValue(float newValue) {
        value = Math.max(minValue, Math.min(maxValue, newValue));
        invalidate();
        if (listener != null) {
            listener.onValueChanged(Float.valueOf(value));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float left = thumbRadius;
        float right = getWidth() - thumbRadius;
        float thumbX = valueToX(value);
        canvas.drawRect(left, centerY - trackHeight / 2, right, centerY + trackHeight / 2, trackPaint);
        canvas.drawRect(left, centerY - trackHeight / 2, thumbX, centerY + trackHeight / 2, activePaint);
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setValue(xToValue(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    // The track runs from one thumb radius in from the left edge to one in from the right.
    private float valueToX(float v) {
        float fraction = maxValue > minValue ? (v - minValue) / (maxValue - minValue) : 0f;
        return thumbRadius + fraction * (getWidth() - 2 * thumbRadius);
    }

    private float xToValue(float x) {
        float trackWidth = getWidth() - 2 * thumbRadius;
        float fraction = trackWidth > 0 ? (x - thumbRadius) / trackWidth : 0f;
        return minValue + fraction * (maxValue - minValue);
    }
}
