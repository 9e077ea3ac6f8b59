// Stand-in for the colour-picker seek bar library's ColorPickerSeekBar, written from the editor's
// calls: a SeekBar drawn as a colour bar, whose progress picks the colour at that point of the bar
// and reports it to an OnColorSeekBarChangeListener (onColorChanged, plus the start and stop of a
// drag).
package com.ak.android.widget.colorpickerseekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;

public class ColorPickerSeekBar extends SeekBar {

    private static final int[] COLORS = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA,
            Color.BLACK, Color.WHITE
    };

    public interface OnColorSeekBarChangeListener {
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    private OnColorSeekBarChangeListener colorListener;

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (colorListener != null) {
                    colorListener.onColorChanged(seekBar, getColor(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (colorListener != null) {
                    colorListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (colorListener != null) {
                    colorListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setOnColorSeekbarChangeListener(OnColorSeekBarChangeListener listener) {
        colorListener = listener;
    }

    /**
     * The colour at the current progress, blended between the two nearest stops of the bar.
     */
    private int getColor() {
        float position = (float) getProgress() / getMax() * (COLORS.length - 1);
        int index = (int) position;
        if (index >= COLORS.length - 1) {
            return COLORS[COLORS.length - 1];
        }
        return ColorUtils.blendARGB(COLORS[index], COLORS[index + 1], position - index);
    }
}
