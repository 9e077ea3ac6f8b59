// Stand-in for the ads SDK's internal logger: d(message) writes a warning to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class kf0 {
    static final String TAG = "Ads";

    public static void d(String message) {
        Log.w(TAG, message);
    }
}
