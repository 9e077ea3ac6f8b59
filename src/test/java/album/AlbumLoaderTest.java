/*
 * Checks that AlbumLoader lists a folder's .png files newest first, leaving out other files and
 * directories, and gives an empty list for a missing or null folder.
 */
package album;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.List;

public class AlbumLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsOnlyPngFilesNewestFirst() throws Exception {
        File older = tmp.newFile("older.png");
        File newer = tmp.newFile("newer.png");
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        tmp.newFile("note.txt");
        // A directory with a .png name must not be listed, so matching the extension alone is not
        // enough.
        tmp.newFolder("folder.png");

        List<AlbumItem> items = new AlbumLoader(null).load(tmp.getRoot());
        assertEquals(2, items.size());
        assertEquals(newer.getPath(), items.get(0).getPath());
        assertEquals(older.getPath(), items.get(1).getPath());
    }

    @Test
    public void missingFolderGivesNoItems() {
        assertTrue(new AlbumLoader(null).load(new File(tmp.getRoot(), "none")).isEmpty());
        // A null folder must also give an empty list, not only a path that does not exist.
        assertTrue(new AlbumLoader(null).load(null).isEmpty());
    }
}
