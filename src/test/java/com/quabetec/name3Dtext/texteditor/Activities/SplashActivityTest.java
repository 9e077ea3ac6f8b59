/*
 * Runs the splash screen under Robolectric with the choreographer paused and moves the main looper
 * forward 20 ms at a time. It checks that the progress bar fills, that MainActivity opens at about
 * six seconds, and that leaving the screen early opens nothing.
 */
package com.quabetec.name3Dtext.texteditor.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;

import com.quabetec.name3Dtext.texteditor.MainActivity;
import com.quabetec.name3Dtext.texteditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Moves the clock in frame-sized steps, as a device's frames would. */
    private static void run(long millis) {
        // In 20 ms steps, 3000 ms takes 150 idles. A value that is not a multiple of 20 rounds up,
        // so run(50) would advance 60 ms.
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void fillsBarForSixSecondsThenOpensHome() {
        // Frames run only as the clock moves, so the animator does not run the clock ahead.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressBar bar = splash.findViewById(R.id.splashProgress);

        run(3000);
        // Halfway through the six seconds the bar should read about 50, with 10 either way allowed
        // for frame steps.
        assertEquals(50, bar.getProgress(), 10);
        assertNull(shadowOf(splash).getNextStartedActivity());

        run(3000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The start has already been checked, and these extra 100 ms let the last frame land so
        // the bar reads exactly 100.
        run(100);
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void leftBeforeTheEndOpensNothing() {
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        run(2000);
        // The activity is torn down at 2 s, and the 5 s that follow pass the point where it would
        // otherwise open the home screen.
        splash.pause().stop().destroy();
        run(5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
