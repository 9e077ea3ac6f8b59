package com.quabetec.name3Dtext.texteditor;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import sticker.StickerTextView;

/** Touches at (x, y) in a view's coordinates, dispatched through the window as a finger would. */
public abstract class EditorTouchBase extends EditorTestBase {

    protected void touch(View view, int action, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
        idle(20);
    }

    protected void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        draw();
    }

    /** A text item's box as drawn (scaled, not turned): its text rect grown by the paddings. */
    protected static RectF box(StickerTextView t) {
        RectF r = t.getTextRect();
        return new RectF(r.left - t.horizontalPadding, r.top - t.verticalPadding, r.right + t.horizontalPadding, r.bottom + t.verticalPadding + 10);
    }
}
