// Stand-in for the ads SDK's internal full-screen content callback, the base that
// ads.client.ListenerAdapter extends.
package com.google.android.gms.ads.internal.client;

import ads.client.ResponseInfoParcel;

public abstract class InternalFullScreenContentCallback {
    public abstract void onAdFailedToShowFullScreenContent(ResponseInfoParcel responseInfo);

    public abstract void onAdClicked();

    public abstract void onAdImpression();

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdShowedFullScreenContent();
}
