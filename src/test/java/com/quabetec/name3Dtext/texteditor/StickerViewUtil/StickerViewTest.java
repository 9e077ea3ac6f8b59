/*
 * Adds a bitmap sticker to the editor's sticker view, turns it 30 degrees with rotate, and taps on
 * either side of its edge. This checks that a touch down selects the sticker only inside the
 * turned square, and clears the selection elsewhere.
 */
package com.quabetec.name3Dtext.texteditor.StickerViewUtil;

import static android.view.MotionEvent.ACTION_DOWN;
import static org.junit.Assert.*;

import android.graphics.BitmapFactory;

import com.quabetec.name3Dtext.texteditor.EditorTouchBase;
import com.quabetec.name3Dtext.texteditor.R;

import org.junit.Test;

import sticker.StickerItem;

public class StickerViewTest extends EditorTouchBase {

    @Test
    public void touchesHitTheTurnedSticker() {
        StickerView view = editor.stickerView;
        view.addSticker(BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker_2), false, false);
        StickerItem s = view.currentSticker;
        float cx = s.rect.centerX(), cy = s.rect.centerY(), h = s.rect.width() / 2;
        // a 30 degree turn
        s.rotate(cx + h, cy + h, h * (0.866f - 0.5f - 1), h * (0.5f + 0.866f - 1));
        assertEquals(30, s.rotation, 0.1f);

        // inside the unturned square, outside the turned one: nothing hit
        touch(view, ACTION_DOWN, cx - 0.94f * h, cy - 0.94f * h);
        assertNull(view.currentSticker);
        assertFalse(s.selected);
        // outside the unturned square, inside the turned one
        touch(view, ACTION_DOWN, cx + 1.09f * h, cy);
        assertSame(s, view.currentSticker);
        assertTrue(s.selected);
    }
}
