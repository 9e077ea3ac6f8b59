package com.quabetec.name3Dtext.texteditor.Activities;

import android.os.CountDownTimer;

import com.quabetec.name3Dtext.texteditor.utilities.My3DNameApplication;

/**
 * Carries the splash countdown timer to the ad callback. onNextAction takes no action here.
 */
public final class SplashAdCallback implements My3DNameApplication.AdLoadCallback {
    public final CountDownTimer timer;

    public SplashAdCallback(CountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onNextAction() {

    }
}
