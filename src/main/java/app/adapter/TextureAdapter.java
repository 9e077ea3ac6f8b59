package app.adapter;

import android.content.Context;

/**
 * The texture list: the texture images (Category.textureImages), shown as the sticker list shows its own.
 */
public class TextureAdapter extends StickerAdapter {

    public TextureAdapter(Context context, int[] images) {
        super(context, images);
    }
}
