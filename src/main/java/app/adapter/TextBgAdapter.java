package app.adapter;

import android.content.Context;

/**
 * The text-background image list: the same image list as the stickers.
 */
public class TextBgAdapter extends StickerAdapter {

    public TextBgAdapter(Context context, int[] images) {
        super(context, images);
    }
}
