package com.quabetec.name3Dtext.texteditor.TouchControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that places its image through its own matrix. With FIT_TO_SCREEN the image is
 * scaled to fit inside the view and centred, and this is done again whenever the view is laid out.
 */
public class TouchImageBase extends AppCompatImageView {

    public enum DisplayType {
        FIT_TO_SCREEN
    }

    private DisplayType displayType;
    private final Matrix baseMatrix = new Matrix();

    public TouchImageBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
        fitToScreen();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitToScreen();
    }

    /**
     * Scales the drawable to fit inside the view's content area and centres it. Before the view
     * has a size (or without a drawable) nothing is placed; the next layout does it.
     */
    private void fitToScreen() {
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (displayType != DisplayType.FIT_TO_SCREEN || drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float scale = Math.min(viewWidth / width, viewHeight / height);
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - width * scale) / 2.0f, (viewHeight - height * scale) / 2.0f);
        setImageMatrix(baseMatrix);
    }

    /**
     * The matrix that maps bitmap pixels into this view's coordinates: the fit above, moved by the
     * padding, after the bitmap-to-drawable density scale. Returns a new copy.
     */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            matrix.preScale(drawable.getIntrinsicWidth() / (float) bitmap.getWidth(),
                    drawable.getIntrinsicHeight() / (float) bitmap.getHeight());
        }
        return matrix;
    }
}
