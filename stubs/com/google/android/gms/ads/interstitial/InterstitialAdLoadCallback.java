// Stand-in for the ads SDK's interstitial load callback, written from the editor's listener:
// onAdFailedToLoad(error) when the load fails, onAdLoaded(ad) when an ad is loaded. Both do nothing
// unless overridden.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(InterstitialAd ad) {
    }
}
