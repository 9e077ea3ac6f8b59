/*
 * Checks that the home screen registers itself as the static instance and that its two buttons
 * start the editor and the album. Each click is checked on its own because Robolectric's
 * getNextStartedActivity takes the oldest started intent off the queue.
 */
package com.quabetec.name3Dtext.texteditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.quabetec.name3Dtext.texteditor.Activities.Album3DNameMyWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenEditorAndAlbum() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(home, MainActivity.getInstance());
        home.findViewById(R.id.btn_editor).performClick();
        // This takes the editor intent off the queue, so the next call sees only the album intent.
        assertEquals(Activity3DNameEditor.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_album).performClick();
        assertEquals(Album3DNameMyWork.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
