package com.quabetec.name3Dtext.texteditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quabetec.name3Dtext.texteditor.Activities.Album3DNameMyWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenEditorAndAlbumAndNoInterstitialLoads() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(home, MainActivity.getInstance());
        home.findViewById(R.id.btn_editor).performClick();
        assertEquals(Activity3DNameEditor.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_album).performClick();
        assertEquals(Album3DNameMyWork.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The stand-in's no-fill answer clears whatever ad was held.
        home.interstitialAd = new u3.a_2() {
            public void e(Activity activity) { }
            public void c(j3.l_2 callback) { }
        };
        home.loadInterstitial();
        ShadowLooper.idleMainLooper();
        assertNull(home.interstitialAd);
    }
}
