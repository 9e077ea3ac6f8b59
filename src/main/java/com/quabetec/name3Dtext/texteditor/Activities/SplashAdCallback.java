package com.quabetec.name3Dtext.texteditor.Activities;

import android.os.CountDownTimer;

import com.quabetec.name3Dtext.texteditor.utilities.My3DNameApplication;

/**
 * Carries the splash countdown timer and the splash to the ad callback. onNextAction goes on to
 * the home screen.
 */
public final class SplashAdCallback implements My3DNameApplication.AdLoadCallback {
    public final CountDownTimer timer;
    private final SplashActivity splash;

    public SplashAdCallback(CountDownTimer timer, SplashActivity splash) {
        this.timer = timer;
        this.splash = splash;
    }

    @Override
    public void onNextAction() {
        splash.goToMain();
    }
}
