/*
 * Static arrays of drawable ids, one per sticker set, each in the form StickerAdapter takes. All
 * six sets draw on the same three drawables, each in its own order and length.
 */
package app.text3d;

import com.quabetec.name3Dtext.texteditor.R;

/**
 * The sticker sets of the stickers menu, one drawable array each.
 */
public class StickerSets {

    public static int[] smileys = {
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3
    };

    public static int[] hearts = {
            R.drawable.sticker_2, R.drawable.sticker_3
    };

    public static int[] flowers = {
            R.drawable.sticker_3, R.drawable.sticker_1
    };

    public static int[] others = {
            R.drawable.sticker_1, R.drawable.sticker_3
    };

    public static int[] banners = {
            R.drawable.sticker_2, R.drawable.sticker_1
    };

    public static int[] borders = {
            R.drawable.sticker_3, R.drawable.sticker_2, R.drawable.sticker_1
    };
}
