// Stand-in for the ads SDK's internal task that LightweightAdsStub posts on the main thread: when
// run, it reports the failed load to the load callback.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.jb0;

public final class LoadFailureTask implements Runnable {
    // The load could not run at all: an internal error.
    static final int ERROR_CODE_INTERNAL = 0;

    private final jb0 callback;

    public LoadFailureTask(jb0 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(ERROR_CODE_INTERNAL);
    }
}
