/*
 * A colour bar that paints a horizontal gradient through eight fixed stops and maps each touch's x
 * position back to the colour drawn there. onSizeChanged rebuilds the shader for the new width,
 * and onDraw fills the view with it. onTouchEvent turns x divided by width into a fraction, which
 * colorAt resolves to a colour. The listener is optional; touches are consumed whether or not one
 * is set.
 */
package com.quabetec.name3Dtext.texteditor.TextArtUtill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * A horizontal colour bar. Touching or dragging on it reports the colour under the finger, blended
 * between the two nearest stops just as the drawn gradient is.
 */
public class ColorPickView extends View {

    /**
     * The gradient gets null positions, so these stops are evenly spaced, and colorAt assumes the
     * same spacing.
     */
    private static final int[] COLORS = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
            Color.BLACK, Color.WHITE
    };

    public interface BarListener {
        void onColorPicked(int color);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarListener barListener;

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarListener(BarListener barListener) {
        this.barListener = barListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader spans x from 0 to w, so it must be rebuilt whenever the width changes; before
        // the first size change the paint has no shader.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The width check keeps a touch that arrives before layout from dividing by zero.
                if (barListener != null && getWidth() > 0) {
                    barListener.onColorPicked(colorAt(event.getX() / getWidth()));
                }
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The bar's colour at a fraction of its width (clamped to 0..1).
     */
    static int colorAt(float fraction) {
        // For example, fraction 0.5 gives position 3.5 and index 3, so CYAN and BLUE are blended
        // half and half. A drag past either edge is clamped to 0 or 1.
        float position = Math.max(0f, Math.min(1f, fraction)) * (COLORS.length - 1);
        int index = (int) position;
        // A fraction of exactly 1 gives index 7, where index + 1 would run past the array, so the
        // last stop (WHITE) is returned instead.
        if (index >= COLORS.length - 1) {
            return COLORS[COLORS.length - 1];
        }
        return ColorUtils.blendARGB(COLORS[index], COLORS[index + 1], position - index);
    }
}
