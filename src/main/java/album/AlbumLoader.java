package album;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Finds the PNG files that the editor saved into a folder, newest first.
 */
public class AlbumLoader {

    public AlbumLoader(Context context) {
    }

    /**
     * A null or missing folder gives an empty list.
     */
    public List<AlbumItem> load(File folder) {
        List<AlbumItem> items = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return items;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".png")) {
                items.add(new AlbumItem(file.getPath()));
            }
        }
        return items;
    }
}
