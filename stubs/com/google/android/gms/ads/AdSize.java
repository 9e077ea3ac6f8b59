// Stand-in for the ads SDK's ad size, written from the album's createAdSize:
// getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width) gives a size of the given
// width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
