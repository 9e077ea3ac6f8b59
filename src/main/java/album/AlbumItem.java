package album;

/**
 * One saved image of the album, known by its file path.
 */
public class AlbumItem {

    private final String path;

    public AlbumItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
