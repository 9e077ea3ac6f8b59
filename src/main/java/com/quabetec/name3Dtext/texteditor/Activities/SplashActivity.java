/*
 * Shows a splash screen whose progress bar fills over six seconds while a countdown of the same
 * length runs. onCreate starts both with the same duration, so the bar reaches 100 as the
 * countdown ends. When the countdown finishes it asks the application to show an app-open ad,
 * handing it a SplashAdCallback whose onNextAction opens MainActivity and finishes the splash.
 * onDestroy cancels the countdown.
 */
package com.quabetec.name3Dtext.texteditor.Activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.quabetec.name3Dtext.texteditor.MainActivity;
import com.quabetec.name3Dtext.texteditor.R;
import com.quabetec.name3Dtext.texteditor.utilities.My3DNameApplication;

public class SplashActivity extends AppCompatActivity {

    /**
     * Animated from its current progress up to 100 by animateProgress.
     */
    ProgressBar progressBar;

    // Splash duration in seconds
    int splashDuration = 6;

    // Cancelled in onDestroy, so a splash that is gone opens no ad and no home screen.
    CountDownTimer countdown;

    /**
     * Counts down in whole seconds, ticking once per second; with the six-second default that is
     * 6000 ms.
     */
    private void startCountdown(long seconds) {


        countdown = new CountDownTimer(seconds * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.i(
                        "AppOpenAd->", "onTick" + millisUntilFinished);

                // If the application is not a My3DNameApplication, the splash goes straight on to
                // the home screen.
                My3DNameApplication application = (My3DNameApplication) getApplication();

                if (!(application instanceof My3DNameApplication)) {
                    Log.d("AppOpenAd", "Failed to cast application to MyApplication.");
                    goToMain();
                }
            }

            @Override
            public void onFinish() {
                My3DNameApplication application = (My3DNameApplication) getApplication();

                if (!(application instanceof My3DNameApplication)) {
                    Log.d("AppOpenAd", "Failed to cast application to MyApplication.");
                    goToMain();
                    return;
                }
                // Here `this` is the CountDownTimer; the callback gets it and the activity, whose
                // goToMain it calls to go on.
                application.showAppOpenAd(SplashActivity.this, new SplashAdCallback(this, SplashActivity.this));
            }


        }.start();
    }

    private void animateProgress(int seconds) {

        // Animates the bar's "progress" property from its current value to 100.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 100);

        // Seconds are turned into milliseconds so the bar matches the countdown, e.g. 6 gives 6000
        // ms.
        animation.setDuration(seconds * 1000L);

        animation.start();
    }

    /**
     * Finishing after starting MainActivity means that pressing back from the home screen does not
     * return to the splash.
     */
    void goToMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.splashProgress);

        // Both get the same duration, so the bar and the countdown end together.
        animateProgress(splashDuration);
        startCountdown(splashDuration);
    }

    @Override
    protected void onDestroy() {
        countdown.cancel();
        super.onDestroy();
    }
}
