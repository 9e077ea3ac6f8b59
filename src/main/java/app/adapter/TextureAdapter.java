package app.adapter;

import android.content.Context;

/**
 * The texture list: the same image list as the stickers.
 */
public class TextureAdapter extends StickerAdapter {

    public TextureAdapter(Context context, int[] images) {
        super(context, images);
    }
}
