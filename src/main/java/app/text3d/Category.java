package app.text3d;

import com.quabetec.name3Dtext.texteditor.R;

/**
 * The drawables of the editor's lists. emojiImages are the background grid's thumbnails, in the
 * same order as Backgrounds.backgroundIds.
 */
public class Category {

    public static int[] emojiImages = {
            R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3
    };

    public static int[] stickerImages = {
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3
    };

    public static int[] textureImages = {
            R.drawable.texture_1, R.drawable.texture_2
    };
}
