// Stand-in for the ads SDK's banner view, written from the album's loadBannerAd: it takes a unit
// id and a size, and loadAd(request) loads nothing (no ad is ever served), so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    String adUnitId;
    AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // No fill: nothing is added to the view.
    }
}
