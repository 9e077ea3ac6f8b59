package app.adapter;

import android.content.Context;

/**
 * The text-background image list: the same texture images (Category.textureImages) as the texture list.
 */
public class TextBgAdapter extends StickerAdapter {

    public TextBgAdapter(Context context, int[] images) {
        super(context, images);
    }
}
