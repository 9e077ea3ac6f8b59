package sticker;

import static org.junit.Assert.*;

import android.graphics.RectF;

import com.quabetec.name3Dtext.texteditor.EditorTouchBase;

import org.junit.Test;

public class StickerTextViewTest extends EditorTouchBase {

    @Test
    public void aTapHitsTheTurnedBox() {
        addText("Hello");
        StickerTextView t = editor.textItems[0];
        t.centerX = 20;
        t.rotateAngle = 30;
        draw();
        RectF r = box(t);
        float cx = r.centerX(), cy = r.centerY(), w = r.width() * 0.45f;
        // inside the unturned box, outside the turned one
        drag(t, cx + w, cy - r.height() * 0.4f, cx + w, cy - r.height() * 0.4f);
        assertFalse(t.selected);
        // on the turned long axis
        drag(t, cx + w * 0.866f, cy + w * 0.5f, cx + w * 0.866f, cy + w * 0.5f);
        assertTrue(t.selected);
    }

    @Test
    public void theScaleFloorIsSeventyPixelsOfTheUnscaledBox() {
        addText("Hello");
        StickerTextView t = editor.textItems[0];
        float w = box(t).width();
        handleStep(t, 84 / w);
        // box 84 wide now; growing must work from here
        handleStep(t, 1.1f);
        assertEquals(84 * 1.1f / w, t.scale, 1e-3f);
        // 0.7 would take it below 70 px
        handleStep(t, 0.7f);
        assertEquals(84 * 1.1f / w, t.scale, 1e-3f);
    }

    /** Drags the corner handle straight out from (or towards) the centre by the factor. */
    private void handleStep(StickerTextView t, float factor) {
        RectF r = box(t);
        t.scaleAndRotate((r.right - r.centerX()) * (factor - 1), (r.bottom - r.centerY()) * (factor - 1));
        draw();
    }
}
