// Stand-in for the ads SDK's internal main-thread holder: b is a Handler on the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class df0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
