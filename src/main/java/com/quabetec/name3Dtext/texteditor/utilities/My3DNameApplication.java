package com.quabetec.name3Dtext.texteditor.utilities;

import android.app.Activity;
import android.app.Application;

/**
 * The app's Application. No app-open ad is loaded, so the caller is told to go on at once.
 */
public class My3DNameApplication extends Application {

    /**
     * Told when the app-open ad step is over and the caller may go on.
     */
    public interface AdLoadCallback {
        void onNextAction();
    }

    public void showAppOpenAd(Activity activity, AdLoadCallback callback) {
        // No app-open ad is ever loaded: go on.
        callback.onNextAction();
    }
}
