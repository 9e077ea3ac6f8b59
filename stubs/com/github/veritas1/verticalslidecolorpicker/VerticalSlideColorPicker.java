// Stand-in for the vertical slide colour picker library's VerticalSlideColorPicker, written from
// the editor's calls: a vertical colour bar; touching or dragging on it tells the
// OnColorChangeListener the colour under the finger.
package com.github.veritas1.verticalslidecolorpicker;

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

public class VerticalSlideColorPicker extends View {

    private static final int[] COLORS = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
            Color.BLACK, Color.WHITE
    };

    public interface OnColorChangeListener {
        void onColorChange(int color);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener colorListener;

    public VerticalSlideColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        colorListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(new LinearGradient(0, 0, 0, h, COLORS, null, Shader.TileMode.CLAMP));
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
                if (colorListener != null && getHeight() > 0) {
                    colorListener.onColorChange(colorAt(event.getY() / getHeight()));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    // The bar's colour at a fraction of its height, blended between the two nearest stops.
    private static int colorAt(float fraction) {
        float position = Math.max(0f, Math.min(1f, fraction)) * (COLORS.length - 1);
        int index = (int) position;
        if (index >= COLORS.length - 1) {
            return COLORS[COLORS.length - 1];
        }
        return ColorUtils.blendARGB(COLORS[index], COLORS[index + 1], position - index);
    }
}
