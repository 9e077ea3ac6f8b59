/*
 * Drives the Album3DNameMyWork activity under Robolectric with native graphics, against PNG files
 * written to the app's external Pictures folder. It checks the empty view when there are no files
 * and the list when there are, and that tapping an item opens a share screen whose share button
 * sends the file as a FileProvider content URI. It also checks that delete removes both the file
 * and the item, showing the empty view after the last one, and that back closes share screens
 * before leaving. The file provider is reset before each test.
 */
package com.quabetec.name3Dtext.texteditor.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.quabetec.name3Dtext.texteditor.EditorTestBase;
import com.quabetec.name3Dtext.texteditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Album3DNameMyWorkTest {
    /**
     * older gets an earlier modification time, so with newest first it sits at list position 1.
     */
    File pictures, older, newer;

    @Before
    public void folder() throws Exception {
        EditorTestBase.resetFileProvider();
        pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        older = new File(pictures, "a.png");
        newer = new File(pictures, "b.png");
    }

    /** Saves the two PNGs as the editor would, newer second. */
    private void saveTwo() throws Exception {
        for (File file : new File[] {older, newer}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Only older gets a fixed early time; newer keeps the time it was written, which makes it
        // the newer of the two.
        older.setLastModified(1000000L);
    }

    private Album3DNameMyWork album() {
        // setup takes the activity through create, start and resume, so the list is loaded when it
        // returns.
        return Robolectric.buildActivity(Album3DNameMyWork.class).setup().get();
    }

    private RecyclerView list(Album3DNameMyWork album) {
        return album.findViewById(R.id.album_list);
    }

    private void tap(Album3DNameMyWork album, int position) {
        // Clicks the list child at that position, then runs queued main-looper work for a second
        // so the share screen appears.
        list(album).getChildAt(position).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void showsSavedImagesOrEmptyView() throws Exception {
        Album3DNameMyWork empty = album();
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, list(empty).getVisibility());

        saveTwo();
        Album3DNameMyWork album = album();
        assertEquals(2, list(album).getChildCount());
        assertEquals(View.GONE, album.emptyView.getVisibility());
    }

    @Test
    public void shareSendsTheTappedImageThroughFileProvider() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        saveTwo();
        Album3DNameMyWork album = album();
        // Position 1 is older, a.png, since the list is newest first.
        tap(album, 1);
        assertNotNull(((ImageView) album.findViewById(R.id.image_events)).getDrawable());

        album.findViewById(R.id.share_press).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is built from the fileprovider authority and the files/Pictures path of a.png.
        assertEquals("content://com.quabetec.name3Dtext.texteditor.fileprovider/files/Pictures/a.png", uri.toString());
    }

    @Test
    public void deleteRemovesFileAndItemThenLastShowsEmptyView() throws Exception {
        saveTwo();
        Album3DNameMyWork album = album();
        tap(album, 1);
        album.findViewById(R.id.delete_press).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only the tapped file is deleted, and the share screen closes, so delete_press is gone.
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(1, list(album).getChildCount());
        assertNull(album.findViewById(R.id.delete_press));

        tap(album, 0);
        album.findViewById(R.id.delete_press).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(newer.exists());
        assertEquals(View.VISIBLE, album.emptyView.getVisibility());
        // Deleting the last image leaves the activity open on the empty view.
        assertFalse(album.isFinishing());
    }

    @Test
    public void backClosesShareScreenFirstThenLeaves() throws Exception {
        saveTwo();
        Album3DNameMyWork album = album();
        tap(album, 0);
        album.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first back pops the share screen without deleting anything; the second finishes the
        // activity.
        assertNull(album.findViewById(R.id.delete_press));
        assertFalse(album.isFinishing());
        assertTrue(newer.exists());

        album.onBackPressed();
        assertTrue(album.isFinishing());

        // two taps in a row put two screens on the back stack; back goes to the first
        album = album();
        // A plain click without idling, and then tap idles for both clicks, so two share screens
        // are pushed.
        list(album).getChildAt(0).performClick();
        tap(album, 1);
        album.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Back pops only the top screen, leaving one entry.
        assertEquals(1, album.getSupportFragmentManager().getBackStackEntryCount());
    }
}
