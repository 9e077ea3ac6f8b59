/*
 * Shows an array of drawable ids as a list of fixed-size image items. The array is held as given,
 * and getItemCount, binding and getItemResource all index straight into it. Each item is an
 * ImageView built in code: a 64dp square with 6dp padding, the drawable fitted inside. Subclasses
 * see context and images because they are protected, so they can restyle the views or add their
 * own click handling.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of drawables, each shown in a square ImageView made in code. The sticker, texture and
 * text-background lists all use it; taps are caught by the list's ItemTouchListener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ImageHolder> {

    private static final int ITEM_SIZE_DP = 64;
    private static final int ITEM_PADDING_DP = 6;

    protected final Context context;
    protected final int[] images;

    public StickerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3.0 this gives a 192 px square with 18 px padding; Math.round handles
        // fractional densities, so 1.5 gives 96 and 9.
        int size = Math.round(ITEM_SIZE_DP * density);
        int padding = Math.round(ITEM_PADDING_DP * density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // getItemResource indexes the same array, so a position reported by a tap maps back to the
        // drawable shown here.
        holder.imageView.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    /**
     * The drawable id shown at this position.
     */
    public int getItemResource(int position) {
        // A position outside 0..length-1 throws ArrayIndexOutOfBoundsException.
        return images[position];
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
