/*
 * Reuses StickerAdapter's view creation and binding, then reshapes each item to span its column at
 * a fixed height, with the image cropped to fill it. Taps are handled by the adapter itself: a
 * click listener set at bind time reports the tapped position to the BackgroundSelectListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import background.BackgroundSelectListener;

/**
 * The pre-designed background grid. Items fill their column's width, and a tap tells the listener
 * the tapped position.
 */
public class EmojiAdapter extends StickerAdapter {

    private static final int ITEM_HEIGHT_DP = 120;

    private final BackgroundSelectListener listener;

    public EmojiAdapter(Context context, int[] images, BackgroundSelectListener listener) {
        super(context, images);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageHolder holder = super.onCreateViewHolder(parent, viewType);
        // Converts 120dp to pixels; at density 2.0 this gives 240 px.
        int height = Math.round(ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        // Replaces the base class's 64dp square, so the width follows the column.
        holder.imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Bind sets a fresh listener each time, so a recycled view does not report the position it
        // was bound to before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured from position, so moves since binding are
                // reflected; NO_POSITION occurs while the item is being removed or the list is
                // refreshing.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    listener.onBackgroundSelected(current);
                }
            }
        });
    }
}
