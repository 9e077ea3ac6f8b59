package editor.menu;

import static org.junit.Assert.*;

import com.quabetec.name3Dtext.texteditor.EditorTestBase;

import org.junit.Test;

import sticker.StickerTextView;

public class TextStyleMenuControllerTest extends EditorTestBase {

    @Test
    public void underlineTogglesOnTheCurrentItem() {
        addText("One");
        addText("Two");
        StickerTextView one = editor.textItems[0], two = editor.textItems[1];
        TextStyleMenuController menu = new TextStyleMenuController(editor.textFormatButton);
        menu.toggleUnderline();
        assertTrue(two.isUnderline() && two.textPaint.isUnderlineText() && two.strokePaint.isUnderlineText());
        assertFalse(one.isUnderline() || one.textPaint.isUnderlineText());
        menu.toggleUnderline();
        assertFalse(two.isUnderline() || two.textPaint.isUnderlineText() || two.strokePaint.isUnderlineText());
    }
}
