package album;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.text3d.FontLoader;
import app.textedit.ShareDeleteFragment;

import com.quabetec.name3Dtext.texteditor.Activities.Album3DNameMyWork;

import java.util.List;

/**
 * The album grid: each saved image fills its column at a fixed height, and a tap opens the
 * share/delete screen for it. The list is the album's own, so its removals show after refresh().
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ImageHolder> {

    private static final int ITEM_HEIGHT_DP = 150;
    private static final int ITEM_PADDING_DP = 4;

    private final List<AlbumItem> items;
    private final Album3DNameMyWork activity;

    /**
     * The album passes (true, false) for the two flags; nothing here reads them, as every item is
     * an image shown the same way.
     */
    public AlbumAdapter(List<AlbumItem> items, Album3DNameMyWork activity, boolean flag1, boolean flag2) {
        this.items = items;
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = activity.getResources().getDisplayMetrics().density;
        int height = Math.round(ITEM_HEIGHT_DP * density);
        int padding = Math.round(ITEM_PADDING_DP * density);
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        String path = items.get(position).getPath();
        int size = Math.round(ITEM_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);

        // Read the image size first, then decode at the largest power-of-two step that still
        // covers the item.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= size && options.outHeight / (sampleSize * 2) >= size) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                Bundle args = new Bundle();
                args.putString(FontLoader.IMAGE_PATH_KEY, items.get(current).getPath());
                args.putInt(FontLoader.IMAGE_POSITION_KEY, current);
                ShareDeleteFragment fragment = new ShareDeleteFragment();
                fragment.setArguments(args);
                activity.showFragment(fragment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
